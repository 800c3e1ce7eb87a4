package result

/**
 * The outcome of one backend call: a reply that succeeded, a reply that reports a failure (its
 * body, if any, carries the server's message), or an exception.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val value: T) : ApiResult<T>() {
        val data: T get() = value
        val body: T get() = value
    }

    data class Error<out T>(val value: T?) : ApiResult<T>() {
        val data: T? get() = value
        val body: T? get() = value
    }

    data class Exception(val value: Throwable) : ApiResult<Nothing>() {
        val data: Throwable get() = value
        val throwable: Throwable get() = value
    }
}

typealias ApiSuccess<T> = ApiResult.Success<T>
typealias ApiError<T> = ApiResult.Error<T>
typealias ApiFailure = ApiResult.Exception
