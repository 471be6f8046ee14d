/*
 * Wraps a continuation so that each resume goes through the given dispatcher when the dispatcher
 * asks for it; context and every other member come from the wrapped continuation by delegation.
 */
package coroutines

import kotlin.coroutines.Continuation

/**
 * Resumes a continuation through its dispatcher (kotlinx's class of this name takes only kotlinx's
 * dispatcher).
 */
internal class DispatchedContinuation<T>(
    private val dispatcher: CoroutineDispatcher,
    private val continuation: Continuation<T>
) : Continuation<T> by continuation {

    override fun resumeWith(result: Result<T>) {
        // When no dispatch is needed, the result is passed on at once on the calling thread.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context) { continuation.resumeWith(result) }
        } else {
            continuation.resumeWith(result)
        }
    }

    /** Nothing is kept for reuse, so there is nothing to free. */
    fun release() {}
}
