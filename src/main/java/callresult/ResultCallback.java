/*
 * Turns the proxy's outcome into a Result and passes it to the caller's onResponse as a successful
 * retrofit Response. The caller's onFailure is never invoked from here. The call handed on is the
 * ResultCall, not the proxy.
 */
package callresult;

import kotlin.jvm.internal.Intrinsics;

import result.Failure;
import result.NetworkError;
import result.Result;
import result.ResultUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.range.IntRange;

public final class ResultCallback implements Callback<Object> {

    final Callback<Object> callback;

    final ResultCall<?> resultCall;

    ResultCallback(Callback<Object> callback, ResultCall<?> resultCall) {
        this.callback = callback;
        this.resultCall = resultCall;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Result result;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // Range of HTTP status codes treated as success
        IntRange successCodes = ResultUtils.getSuccessCodes();
        try {
            int min = successCodes.getFirst();
            int max = successCodes.getLast();
            int code = response.code();

            // Both bounds are inclusive: for a range of 200 to 299, code 204 gives Result.Success
            // and 404 gives Failure.
            result = (min <= code && code <= max)
                    ? new Result.Success(response)
                    : new Failure(response);
        } catch (Exception e) {
            // Any exception raised while reading the range or the code becomes a NetworkError
            // instead of escaping the callback.
            result = new NetworkError(e);
        }

        Result checked = Result.Companion.checked(result);
        Response<Object> successResponse = Response.success(checked);
        this.callback.onResponse(this.resultCall, successResponse);

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        // Transport-level failures, such as a lost connection, are converted by
        // Result.Companion.fromError and still arrive through onResponse.
        Result<Object> errorResponse = Result.Companion.fromError(t);
        Response<Object> response = Response.success(errorResponse);

        this.callback.onResponse(this.resultCall, response);
    }
}
