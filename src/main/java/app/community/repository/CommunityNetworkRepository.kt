/*
 * Loads community data over Retrofit in two ways. The feed load queues an asynchronous call and
 * returns a LiveData at once; FeedCallback later posts one ConsumableValue into it, holding either
 * Success with a parsed FeedResponseHandler or Failure. The reaction list is a suspend call. It
 * builds a form map, picks an endpoint by type and returns the wrapped Success or Error directly.
 * All services come from the shared RetrofitFactory.retrofit instance.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.feed.response.FeedResponseHandler
import app.network.RetrofitFactory
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.community.endpoints.CommunityEndPoint
import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint
import com.dallenia.community.endpoints.QuestionEndPoints
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback

class CommunityNetworkRepository {

    /**
     * Built once per repository and used only by the feed load; the reaction list creates its
     * service on each call instead.
     */
    private val endPoint = RetrofitFactory.retrofit.create(CommunityEndPoint::class.java)

    /**
     * Each call gets its own LiveData, so two feed loads never share results; the value arrives
     * later, once FeedCallback runs.
     */
    fun loadCommunityFeed(postData: java.util.HashMap<String, String>): MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>> {
        val liveFeedEvent = MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>()
        val call = endPoint.fetchCommunityFeed(postData)

        // Use the call object to enqueue asynchronous request
        call.enqueue(FeedCallback(liveFeedEvent))
        return liveFeedEvent
    }

   /**
    * Page and reaction are always sent as page and reactionType. For example, type "reply" with
    * answerId "a1" and boothId "q9" sends page, reactionType, answerId=a1 and questionId=q9.
    */
   suspend fun fetchUserReactedList(
        type: String,
        answerId: String,
        pageNo: String,
        reaction: String,
        boothId: String
    ): ConsumableValue<Resource<Response<LikesResponse>>> {
        val postData = HashMap<String, String>()
        postData["page"] = pageNo
        postData["reactionType"] = reaction
        // The type picks both the endpoint and the key that boothId is sent under. "privario"
        // sends it as boothId. Every other type sends it as questionId, and reply types also send
        // answerId.
        return when (type) {
            "privario" -> {
                postData["boothId"] = boothId
                val response = RetrofitFactory.retrofit
                    .create(CommunityPrivaRioEndPoint::class.java).fetchPrivaRioLikeList(postData)
                // isSuccessful means a 2xx status; the body is then cast to
                // Response<LikesResponse> and wrapped as Success.
                if (response.isSuccessful) ConsumableValue(Success(response.body() as Response<LikesResponse>)) else ConsumableValue(
                    Error(response.body())
                )
            }
            "poll_reply", "reply" -> {
                postData["answerId"] = answerId
                postData["questionId"] = boothId
                val response = RetrofitFactory.retrofit.create(QuestionEndPoints::class.java).fetchLikeList(postData)
                if (response.isSuccessful) ConsumableValue(Success(response.body() as Response<LikesResponse>)) else ConsumableValue(
                    Error(response.body())
                )
            }
            else -> {
                postData["questionId"] = boothId
                val response = RetrofitFactory.retrofit.create(QuestionEndPoints::class.java).fetchLikeList(postData)
                if (response.isSuccessful) ConsumableValue(Success(response.body() as Response<LikesResponse>)) else ConsumableValue(
                    Error(response.body())
                )
            }

        }
    }


internal class FeedCallback(private val liveEvent : MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>) : Callback<ResponseBody> {

    /**
     * Posts with postValue, so it works whatever thread Retrofit delivers the callback on.
     */
    override fun onResponse(call: Call<ResponseBody>, response: retrofit2.Response<ResponseBody>) {
        // A null body or text that is not a JSON object passes a Failure on.
        val json = response.body()?.string()
        if (json == null) {
            // Retrofit leaves body() null for non-2xx replies, so a 404, for example, becomes a
            // Failure with the message "HTTP 404".
            liveEvent.postValue(ConsumableValue(Failure(IllegalStateException("HTTP ${response.code()}"))))
            return
        }
        json.let {
            val jsonObj = try {
                JSONObject(it)
            } catch (e: JSONException) {
                liveEvent.postValue(ConsumableValue(Failure(e)))
                // let is inline, so this return leaves onResponse itself and nothing else is
                // posted.
                return
            }
            val feedResponseHandler = FeedResponseHandler()
            // The handler is filled in place before it is posted, so observers only ever see a
            // parsed object.
            feedResponseHandler.parseResponse(jsonObj)
            liveEvent.postValue(ConsumableValue(Success(feedResponseHandler)))
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Covers transport errors and cancelled calls, which never reach onResponse.
        liveEvent.postValue(ConsumableValue(Failure(t)))
    }

}}
