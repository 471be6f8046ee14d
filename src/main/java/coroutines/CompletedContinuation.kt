package coroutines

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val isCancelled: Boolean get() = cancelCause != null

    /**
     * Runs the cancel handler before onCancellation; either may be absent and is then skipped.
     */
    fun invokeHandlers(cancellable: CancellationInvoker<*>, cause: Throwable) {
        cancelHandler?.let { cancellable.invokeCancelHandler(it, cause)
    }
    onCancellation?.let { cancellable.invokeOnCancellation(it, cause)
    }}
}
