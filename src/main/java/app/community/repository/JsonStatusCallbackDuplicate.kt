package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.feed.response.PostFeedResponse
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns a JSON body into a PostFeedResponse and sends it to liveData.
 */
class JsonStatusCallbackDuplicate(val liveData: MutableLiveData<resource.Resource<PostFeedResponse>>) :
    Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val json = response.body()?.string()
        // A null body sends an Error.
        if (json != null) {
            // Text that is not JSON, or a "status" that is absent or not a boolean, sends a Failure.
            val status = try {
                JSONObject(json).getBoolean("status")
            } catch (e: JSONException) {
                liveData.postValue(resource.Failure(e))
                return
            }
            if (status) {
                val postFeedResponse = PostFeedResponse()
                postFeedResponse.parseResponse(JSONObject(json))
                liveData.postValue(resource.Success(postFeedResponse))
            } else
                liveData.postValue(resource.Error(null))
        } else
            liveData.postValue(resource.Error(null))
    }

    override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
        liveData.postValue(resource.Failure(throwable))
    }

}
