package result

import com.dallenia.utils.network.Response
import app.network.MoshiProvider
import com.squareup.moshi.Types

/**
 * Base of the remote sources that talk to the backend's micro services.
 */
abstract class BaseRemoteSource {

    /**
     * Success when the call got a 2xx reply whose status is true; otherwise Error with the reply
     * (for a non-2xx status, the error body read as a Response), so callers can show its message.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun <T : Response<*>> processMicroServiceResponse(response: retrofit2.Response<T>): ApiResult<T> {
        val body = response.body()
        if (response.isSuccessful && body != null) {
            return if (body.isSuccess()) ApiResult.Success(body) else ApiResult.Error(body)
        }
        val error = try {
            response.errorBody()?.string()?.let { errorAdapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
        return ApiResult.Error(error as T?)
    }

    private companion object {
        val errorAdapter = MoshiProvider.moshi
            .adapter<Response<Any>>(Types.newParameterizedType(Response::class.java, Any::class.java))
    }
}
