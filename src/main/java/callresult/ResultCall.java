/*
 * Makes a retrofit Call deliver its outcome as a Result. Enqueue gives the proxy a ResultCallback
 * that converts each response or failure, and clone wraps a clone of the proxy in a new
 * ResultCall.
 */
package callresult;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;

public final class ResultCall<T> extends DelegatingCall<Object, Object> {

    public ResultCall(Call<Object> proxy) {
        super(proxy);
        Intrinsics.checkNotNullParameter(proxy, "proxy");
    }

    @Override // callresult.DelegatingCall
    public void doEnqueue(Callback<Object> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getProxy().enqueue(new ResultCallback(callback, this));
    }

    @Override // callresult.DelegatingCall
    public ResultCall<T> createClone() {
        Call<Object> clone = getProxy().clone();
        Intrinsics.checkNotNullExpressionValue(clone, "proxy.clone()");
        return new ResultCall<>(clone);
    }
}
