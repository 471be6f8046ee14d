/*
 * Wraps a retrofit Call of one type so it can be handed out as a Call of another. Cancellation,
 * state queries, timeout and request go straight to the wrapped proxy. Enqueue and clone are
 * routed to the subclass through doEnqueue and createClone, which decide how results are converted
 * and how a fresh wrapper is built.
 */
package callresult;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class DelegatingCall<TIn, TOut> implements Call<TOut> {

    private final Call<TIn> proxy;

    public DelegatingCall(Call<TIn> proxy) {
        Intrinsics.checkNotNullParameter(proxy, "proxy");
        this.proxy = proxy;
    }

    /**
     * Must return a new wrapper around a fresh proxy; clone is final, so this is the only place a
     * subclass shapes cloning.
     */
    public abstract Call<TOut> createClone();

    public abstract void doEnqueue(Callback<TOut> callback);

    @Override
    public void cancel() {
        this.proxy.cancel();
    }

    @Override
    public final Call<TOut> clone() {
        return createClone();
    }

    protected final Call<TIn> getProxy() {
        return this.proxy;
    }

    @Override
    public final void enqueue(Callback<TOut> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        doEnqueue(callback);
    }

    @Override
    public boolean isCanceled() {
        return this.proxy.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return this.proxy.isExecuted();
    }

    // Only enqueue delivers results; a blocking call has no Result to give.
    @Override
    public Response<TOut> execute() {
        throw new UnsupportedOperationException("execute");
    }

    @Override
    public Timeout timeout() {
        return this.proxy.timeout();
    }

    @Override
    public Request request() {
        Request request = this.proxy.request();
        Intrinsics.checkNotNullExpressionValue(request, "proxy.request()");
        return request;
    }
}
