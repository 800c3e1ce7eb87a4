package base

import com.dallenia.utils.network.ResponseModel
import resource.Resource

/**
 * Base of the repositories and remote sources that wrap a Retrofit reply in a Resource.
 */
abstract class BaseRepository {

    /**
     * Success for a 2xx reply whose body reports success, Error with the body when the server
     * refused the request, Failure carrying the error body for any other reply.
     */
    protected fun <T : ResponseModel> handleResponse(response: retrofit2.Response<T>): Resource<T> {
        val body = response.body()
        return when {
            response.isSuccessful && body != null && body.isSuccess() -> Resource.Success(body)
            response.isSuccessful && body != null -> Resource.Error(body)
            else -> Resource.Failure(Throwable("${response.code()} ${response.errorBody()?.string()}"))
        }
    }
}
