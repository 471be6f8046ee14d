/*
 * An uncaught-exception handler that logs the throwable with the thread's name, then passes it to
 * the previous handler when one was given.
 */
package app.cache

import logging.Logger

/** Logs an uncaught exception, then hands it to the handler that was installed before. */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Logger.logException(throwable, "Uncaught exception in ${thread.name}")
        previous?.uncaughtException(thread, throwable)
    }
}
