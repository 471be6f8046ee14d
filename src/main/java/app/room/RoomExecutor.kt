/*
 * Runs a Room callable from a coroutine on a dispatcher chosen from the database. Both functions
 * call it in place when the database is open and already in a transaction. Otherwise they use the
 * dispatcher from a TransactionElement in the caller's context if one is present, else the
 * transaction or query executor, depending on the flag. executeWithSignal launches the work in
 * GlobalScope and resumes the caller with the outcome, so cancelling the caller also cancels the
 * CancellationSignal and the job; execute just switches context with withContext.
 */
package app.room

import android.os.Build
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// room-ktx keeps its own dispatchers of these executors internal.
private val RoomDatabase.queryDispatcher get() = queryExecutor.asCoroutineDispatcher()
/**
 * Both are getters, so every read wraps the executor in a new dispatcher.
 */
private val RoomDatabase.transactionDispatcher get() = transactionExecutor.asCoroutineDispatcher()

class RoomExecutor {

    companion object{
        @JvmStatic
        suspend fun <R> executeWithSignal(
            db: RoomDatabase,
            inTransaction: Boolean,
            signal: CancellationSignal,
            callable: Callable<R>
        ): R {
            // Already in a transaction on an open database: run the callable directly.
            if (db.inTransaction() && db.isOpen) {
                return callable.call()
            }
            val context: CoroutineContext =
                coroutineContext[TransactionElement.Key]?.transactionDispatcher
                    ?: (if (inTransaction) db.transactionDispatcher else db.queryDispatcher)
            // Launched instead of using withContext so that the cancellation hook below can reach
            // both the CancellationSignal and the job.
            return suspendCancellableCoroutine { continuation ->
                @Suppress("DeferredResultUnused")
                val job = GlobalScope.launch(context) {
                    try {
                        // Catching Throwable means any failure of the callable resumes the caller
                        // with that exception.
                        continuation.resume(callable.call())
                    } catch (exception: Throwable) {
                        continuation.resumeWithException(exception)
                    }
                }
                continuation.invokeOnCancellation {
                    // The signal is cancelled only on API 16 and up.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        signal.cancel()
                    }
                    job.cancel()
                }
            }
        }

        /**
         * Executes the [Callable] in a coroutine and returns the result.
         */
        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            inTransaction: Boolean,
            callable: Callable<R>
        ): R {
            // Already in a transaction on an open database: run the callable directly.
            if (db.inTransaction() && db.isOpen) {
                return callable.call()
            }
            val context: CoroutineContext =
                coroutineContext[TransactionElement.Key]?.transactionDispatcher
                    ?: (if (inTransaction) db.transactionDispatcher else db.queryDispatcher)
            // Suspends the caller until the callable returns on the chosen dispatcher; any
            // exception it throws propagates to the caller.
            return withContext(context) {
                callable.call()
            }

        }
    }

}
