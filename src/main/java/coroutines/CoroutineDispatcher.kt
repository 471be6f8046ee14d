/*
 * Base for coroutine dispatchers. It sits in a context under the ContinuationInterceptor key,
 * wraps each intercepted continuation in a DispatchedContinuation bound to itself, and releases
 * that wrapper afterwards. Subclasses supply dispatch and may override isDispatchNeeded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.classSimpleName
import kotlinx.coroutines.hexAddress

public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * The key is polymorphic: looking up CoroutineDispatcher yields the context's interceptor only
     * when it is a dispatcher, and null otherwise.
     */
    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = true
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public final override fun <T> interceptContinuation(continuation: Continuation<T>):
            Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The cast assumes the continuation came from interceptContinuation; a continuation of any
     * other type throws ClassCastException here.
     */
    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        (continuation as DispatchedContinuation<*>).release()
    }

    public override fun toString(): String = "$classSimpleName@$hexAddress"
}
