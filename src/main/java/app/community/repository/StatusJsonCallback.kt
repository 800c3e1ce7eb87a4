package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.feed.response.CommunityPostResponseHandler
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

internal class StatusJsonCallback(private val liveData: MutableLiveData<Resource<CommunityPostResponseHandler>>) :
	Callback<ResponseBody> {
	override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
		response.body()?.string()?.let { json ->
			val jObj = JSONObject(json)
			CommunityPostResponseHandler().apply {
				parseResponse(JSONObject(json))
			}.also {
				// getBoolean throws JSONException if status is missing or not a boolean; a false
				// status still passes the parsed handler on, wrapped in Error.
				if (jObj.getBoolean("status")) {
					liveData.postValue(Success(it))
				} else {
					liveData.postValue(Error(it))
				}
			}
		}.run { }
	}

	override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
		liveData.postValue(Failure(throwable))
	}
}
