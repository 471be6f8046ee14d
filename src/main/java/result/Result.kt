/*
 * Sealed outcome type for API calls: Success carries data, Failure an HTTP response, NetworkError
 * a throwable. checked turns a Success wrapping a Retrofit Response into either a Success of its
 * body or a Failure.
 */
package result

import retrofit2.Response
import util.range.IntRange

typealias ApiResult<T> = Result<T>

/**
 * The outcome of one API call: Success with the converted body, Failure with an HTTP response
 * outside the success range, or NetworkError when the call itself failed.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    companion object ResultCompanion {
        // Java callers reach the companion as Result.Companion.
        @JvmField
        val Companion = this

        /** Turns Success(Response) into Success(body); a missing body becomes Failure. */
        fun checked(result: Result<Any?>): Result<Any?> {
            // Anything other than a Success holding a Response comes back unchanged, e.g.
            // NetworkError or Success("x").
            val response = (result as? Success)?.data as? Response<*> ?: return result
            // Retrofit gives a null body for unsuccessful responses, so such a response turns into
            // Failure carrying it.
            val body = response.body() ?: return Failure(response)
            return Success(body)
        }

        /**
         * Wraps any throwable, such as an IOException from a failed call, as NetworkError.
         */
        fun fromError(t: Throwable): Result<Any> = NetworkError(t)
    }
}

class Failure(val response: Response<*>) : Result<Nothing>()

class NetworkError(val error: Throwable) : Result<Nothing>()

object ResultUtils {
    /** The HTTP status codes counted as success. */
    @JvmStatic
    fun getSuccessCodes(): IntRange = IntRange(200, 299)
}
