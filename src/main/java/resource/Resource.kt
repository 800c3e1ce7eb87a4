package resource

/**
 * The outcome of a request: Success with its data, Error with the server's answer when the
 * request was refused, or Failure with the throwable that stopped it.
 */
sealed class Resource<T> {
    class Success<T>(val data: T) : Resource<T>() {
        val value get() = data
    }

    class Error<T>(val data: T?) : Resource<T>() {
        val value get() = data
    }

    class Failure<T>(val throwable: Throwable) : Resource<T>() {
        val exception get() = throwable
        val error get() = throwable
        val data get() = throwable
    }
}

typealias Success<T> = Resource.Success<T>
typealias Error<T> = Resource.Error<T>
typealias Failure<T> = Resource.Failure<T>
