/*
 * A Retrofit callback for raw JSON replies. onResponse reads the body as text, parses it into a
 * JSONObject and lets a fresh FeedResponseHandler take it, then posts Success. A missing body,
 * text that is not a JSON object, or an onFailure call each post a Failure instead.
 */
package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.feed.response.FeedResponseHandler
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Failure
import resource.Resource
import resource.Success

class JsonResponseCallback(private val liveData: MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>) :
    Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Retrofit gives a null body for non-2xx responses; then a Failure is passed to
        // liveData.
        val responseData = response.body()?.string()
        if (responseData == null) {
            // Example: a 404 reply has a null body, so this posts a Failure whose message is "HTTP
            // 404".
            liveData.postValue(ConsumableValue(Failure(IllegalStateException("HTTP ${response.code()}"))))
            return
        }
        responseData?.let {
            // This local hides the Retrofit response parameter for the rest of the block.
            val response = FeedResponseHandler()
            // Text that is not a JSON object passes a Failure to liveData.
            val jsonResponseObject = try {
                // Example: an empty 200 body gives "", which JSONObject rejects with
                // JSONException, so the catch below posts a Failure.
                JSONObject(it)
            } catch (e: JSONException) {
                liveData.postValue(ConsumableValue(Failure(e)))
                // let is inline, so this return exits onResponse itself and skips the Success
                // post.
                return
            }
            // parseResponse runs before posting, so whatever it sets on the handler is in place
            // when observers receive it.
            response.parseResponse(jsonResponseObject)
            liveData.postValue(ConsumableValue(Success(response)))
        }
    }

    /**
     * Retrofit calls this when no HTTP response exists, for example on a network error, so the
     * throwable is posted as it is.
     */
    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        liveData.postValue(ConsumableValue(Failure(throwable)))
    }
}
