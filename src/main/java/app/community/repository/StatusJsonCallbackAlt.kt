package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.feed.response.CommunityPostResponseHandler
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

internal class StatusJsonCallbackAlt(private val liveData: MutableLiveData<Resource<CommunityPostResponseHandler>>) :
	Callback<ResponseBody> {
	override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
		// A null body, malformed JSON or a missing or non-boolean status sends a Failure.
		try {
			response.body()?.string()?.let { json ->
				val jObj = JSONObject(json)
				CommunityPostResponseHandler().apply {
					parseResponse(JSONObject(json))
				}.also {
					if (jObj.getBoolean("status")) {
						liveData.postValue(Success(it))
					} else {
						liveData.postValue(Error(it))
					}
				}
			} ?: liveData.postValue(Failure(IllegalStateException("Unsuccessful response: ${response.code()}")))
		} catch (e: JSONException) {
			liveData.postValue(Failure(e))
		}
	}

	override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
		liveData.postValue(Failure(throwable))
	}
}
