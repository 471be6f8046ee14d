/*
 * Subclasses only supply build(); toString calls it again on every use, and no result is kept.
 */
package app.settings

/**
 * A URL that is built when asked for; its text form is the built URL.
 */
abstract class UrlProvider {
    abstract fun build(): String

    override fun toString(): String = build()
}
