/*
 * Holds a continuation's final result along with its optional cancellation callbacks and cause,
 * and runs those callbacks when a cancellation must be reported.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuationImpl

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    /**
     * Cancelled exactly when a cancellation cause was recorded.
     */
    val isCancelled: Boolean get() = cancelCause != null

    fun invokeHandlers(cancellable: CancellableContinuationImpl<*>, cause: Throwable) {
        // The cancel handler runs before onCancellation, and either one is skipped when it is
        // null.
        cancelHandler?.let { cancellable.callCancelHandler(it, cause)
    }
    onCancellation?.let { cancellable.callOnCancellation(it, cause)
    }}
}
