/*
 * Runs a suspending job on the IO dispatcher and hands its result to a callback on the main
 * dispatcher, launched in the caller's scope or GlobalScope.
 */
package usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A job run off the main thread; its result is handed to onResult on the main thread.
 */
abstract class UseCase<Params, Type> {
    // The scope of the latest execute, for work that must outlive run.
    var scope: CoroutineScope? = null

    abstract suspend fun run(params: Params): Type

    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun execute(params: Params, scope: CoroutineScope = GlobalScope, onResult: (Type) -> Unit = {}) {
        // Set before the launch so run sees this call's scope; each execute replaces it.
        this.scope = scope
        scope.launch(Dispatchers.Main) {
            onResult(withContext(Dispatchers.IO) { run(params) })
        }
    }

    class NoParams
}
