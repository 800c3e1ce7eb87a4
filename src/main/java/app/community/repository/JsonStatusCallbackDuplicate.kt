package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.feed.response.PostFeedResponse
import okhttp3.ResponseBody
import retrofit2.Callback

/**
 * Turns a JSON body into a PostFeedResponse and sends it to liveData, as [JsonStatusCallback] does.
 */
class JsonStatusCallbackDuplicate(val liveData: MutableLiveData<resource.Resource<PostFeedResponse>>) :
    Callback<ResponseBody> by JsonStatusCallback(liveData)
