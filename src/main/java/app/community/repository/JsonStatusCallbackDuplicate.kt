package app.community.repository

import androidx.lifecycle.w_2
import app.feed.response.PostFeedResponse
import oy.e0_2
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Turns a JSON body into a PostFeedResponse and sends it to liveData.
 */
class JsonStatusCallbackDuplicate(val liveData: w_2<resource.Resource<PostFeedResponse>>) :
    Callback<e0_2> {
    override fun onResponse(
        call: Call<e0_2>,
        response: Response<e0_2>
    ) {
        val json = response.body()?.string()
        // A null body sends nothing at all.
        if (json != null) {
            val jsonObject = JSONObject(json)
            // Throws JSONException if "status" is absent or can't be read as a boolean.
            val status = jsonObject.getBoolean("status")
            if (status) {
                val postFeedResponse = PostFeedResponse()
                postFeedResponse.parseResponse(JSONObject(json))
                liveData.m(resource.Success(postFeedResponse))
            } else
                liveData.m(resource.Error(null))
        }
    }

    override fun onFailure(call: Call<e0_2>, throwable: Throwable) {
        liveData.m(resource.Failure(throwable))
    }

}
