@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.classSimpleName

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

public open class HandledFailure(
    /**
     * Failure exception.
     */
    @JvmField
    public val exception: Throwable,
    handled: Boolean = false
) {

    /**
     * `1` when the failure was handled, `0` otherwise.
     */
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    /**
     * Returns `true` when failure was handled by exception handler and should not be invoked again.
     */
    public fun isHandled(): Boolean =
        _handled != 0

    /**
     * Marks failure as handled.
     * @return true if this invocation has marked it as handled, false otherwise if it was already handled once.
     */
    public fun markHandled(): Boolean =
        handledUpdater.compareAndSet(this, 0, 1)

    override fun toString(): String =
        classSimpleName + "[" + exception + "]"

    companion object {
        /**
         * The updater gives atomic compare-and-set on the volatile field, so markHandled returns
         * true for exactly one caller; the name string must match _handled.
         */
        private val handledUpdater = AtomicIntegerFieldUpdater.newUpdater<HandledFailure>(HandledFailure::class.java, "_handled")
    }
}
