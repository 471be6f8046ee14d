/*
 * Sealed error type. ExceptionError does not keep its constructor argument.
 */
package videocall

sealed class Error {
    class ExceptionError(e: Exception? = null) : Error()
}
