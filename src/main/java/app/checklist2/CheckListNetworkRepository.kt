/*
 * Wraps three calls on the checklist endpoint and turns each raw HTTP result into a Resource.
 * Every method takes the same path: a non-2xx status becomes Failure holding the error body text;
 * on a 2xx, a body whose isSuccess is true becomes Success, a body whose isSuccess is anything
 * else becomes Error carrying that body, and no body at all becomes Failure.
 */
package app.checklist2

import com.dallenia.checklist.data.models.CheckListResponse
import com.dallenia.checklist.data.models.SnippetCardResponse
import com.dallenia.checklist.endpoint.CheckListEndPoint
import com.dallenia.utils.network.Response
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class CheckListNetworkRepository {
    /**
     * The endpoint proxy is built once per repository instance from the shared Retrofit in
     * RetrofitFactory.
     */
    private val endPoint : CheckListEndPoint = RetrofitFactory.retrofit.create(CheckListEndPoint::class.java)
    suspend fun fetchCheckList(general: HashMap<String, String>): Resource<Response<CheckListResponse>> {
        val result = endPoint.fetchChecklist(general)
        return if (result.isSuccessful) {
            val data = result.body()
            // A 2xx with no body gives Failure.
            if (data?.isSuccess == true) {
                Success(data)
            } else if (data == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(data)
            }
        } else {
            // The message is the error body's text, and reads "null" when there is no error
            // body.
            Failure(Throwable("${result.errorBody()?.string()}"))
        }
    }
    suspend fun getKidSnippetInfo(kidId: Int): Resource<Response<SnippetCardResponse>>{
        // The first and third arguments are fixed, so only the kid id varies, and it is sent as
        // text.
        val result = endPoint.fetchTrackerSnippet("baby",kidId.toString(),"checklist")
        return if (result.isSuccessful) {
            val data = result.body()
            // A null body fails this check and gives Failure.
            if (data?.isSuccess == true) {
                Success(result.body() as Response<SnippetCardResponse>)
            } else if (data == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(data)
            }
        } else {
            Failure(Throwable("${result.errorBody()?.string()}"))
        }
    }
    /**
     * The Any payload type leaves callers an untyped body, while the mapping to Success, Error or
     * Failure matches the other two methods.
     */
    suspend fun updateCheckListStatus(general: HashMap<String, String>): Resource<Response<Any>> {
        val result = endPoint.updateChecklist(general)
        return if (result.isSuccessful) {
            val data = result.body()
            if (data?.isSuccess == true) {
                Success(data)
            } else if (data == null) {
                Failure(Throwable("Empty response body"))
            } else {
                Error(data)
            }
        } else {
            Failure(Throwable("${result.errorBody()?.string()}"))
        }
    }
}
