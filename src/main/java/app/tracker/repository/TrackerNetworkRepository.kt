/*
 * Fetches a kid snippet card over the network and wraps the outcome in a Resource. The request
 * always uses the "baby" type and sends the week number as a string. An HTTP success whose body
 * reports isSuccess yields Success; any other HTTP success yields Error with the possibly null
 * body; a failed status yields Failure.
 */
package app.tracker.repository

import resource.Error
import resource.Failure
import resource.Resource
import app.network.RetrofitFactory
import resource.Success
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.trackerx.endpoints.TrackerEndpoints
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel

class TrackerNetworkRepository {
    /**
     * The endpoint proxy is created once per repository from the shared Retrofit instance.
     */
    private val endpoints = RetrofitFactory.getRetrofit().create(TrackerEndpoints::class.java)
    /**
     *  Get Kids snippet info
     *
     */
    suspend fun getKidSnippetInfo(weekNo: Int): Resource<Response<SnippetCardResponse>> {
        val responseBody = endpoints.fetchTrackerSnippet("baby", weekNo.toString())
        if (responseBody.isSuccessful) {
            val response: ResponseModel? = responseBody.body()
            // The same body is read twice, once as ResponseModel for the isSuccess check and once
            // cast to the typed Response; that generic cast is unchecked.
            val result = responseBody.body() as Response<SnippetCardResponse>?
            return if (response != null && response.isSuccess() && result != null)
                Success(result)
            else
                Error(result)

        } else {
            // The message is the error body's text, which may be null.
            return Failure(Throwable("${responseBody.errorBody()?.string()}"))
        }
    }
}
