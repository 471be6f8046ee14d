/*
 * A single object whose print writes the line through Kotlin's println.
 */
package console

/** Echoes text to the standard output. */
object Console {
    fun print(line: String) = println(line)
}
