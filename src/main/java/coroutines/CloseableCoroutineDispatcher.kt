/*
 * Marks dispatchers that can be closed. Its key finds such a dispatcher in a context only when the
 * interceptor there is closeable, and yields null otherwise.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextKey
import java.io.Closeable

public abstract class CloseableCoroutineDispatcher : CoroutineDispatcher(), Closeable {

    @OptIn(ExperimentalStdlibApi::class)
    public companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableCoroutineDispatcher>(
        CoroutineDispatcher,
        { it as? CloseableCoroutineDispatcher })
}
