/*
 * A retrofit CallAdapter that reports resultType as the body type to parse and wraps each call in
 * a ResultCall, so service methods get Call<Result<...>> in place of raw responses.
 */
package callresult;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import result.Result;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ResultCallAdapter implements CallAdapter<Type, Call<Result<? extends Type>>> {

    private final Type resultType;

    public ResultCallAdapter(Type resultType) {
        Intrinsics.checkNotNullParameter(resultType, "resultType");
        this.resultType = resultType;
    }

    @Override
    public Type responseType() {
        return this.resultType;
    }

    @Override
    public Call<Result<? extends Type>> adapt(Call<Type> call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new ResultCall(call);
    }
}
