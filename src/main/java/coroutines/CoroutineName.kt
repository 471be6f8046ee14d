/*
 * Names a coroutine as a context element stored under its own companion key, and prints as
 * CoroutineName followed by the name in parentheses.
 */
package coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public data class CoroutineName(
    val name: String
) : AbstractCoroutineContextElement(CoroutineName) {

    public companion object Key : CoroutineContext.Key<CoroutineName>

    public override fun toString(): String = "CoroutineName($name)"
}
