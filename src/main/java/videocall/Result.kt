package videocall

/**
 * Failure holds L and Success holds R. Nothing lets either one serve as a Result with any other
 * type.
 */
sealed class Result<out L, out R> {
    data class Failure<out L>(val value: L): Result<L, Nothing>() {
        override fun toString(): String {
            return "Failure(a=$value)"
        }
    }
    data class Success<out R>(val value: R) : Result<Nothing, R>() {
        override fun toString(): String {
            return "Success(b=$value)"
        }
    }

    // Applies ifError to a failure's value or ifValue to a success's value.
    fun fold(ifError: (L) -> Any, ifValue: (R) -> Any): Any = when (this) {
        is Failure -> ifError(value)
        is Success -> ifValue(value)
    }
}
