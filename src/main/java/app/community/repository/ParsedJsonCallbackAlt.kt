package app.community.repository

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.feed.response.FeedResponseHandler
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Failure
import resource.Resource
import resource.Success

internal class ParsedJsonCallbackAlt(private val liveData: MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>) :
	Callback<ResponseBody> {
	override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) =
		try {
			response.body()?.string()?.let { json ->
				FeedResponseHandler().apply {
					// Malformed text makes JSONObject throw, and a Failure is handed to liveData
					// instead of Success.
					parseResponse(JSONObject(json))
				}.also {
					liveData.postValue(ConsumableValue(Success(it)))
				}
			} ?: liveData.postValue(ConsumableValue(Failure(IllegalStateException("Unsuccessful response: ${response.code()}"))))
		} catch (e: Exception) {
			liveData.postValue(ConsumableValue(Failure(e)))
		}.run { }

	/**
	 * Transport errors arrive here, not in onResponse; the throwable is wrapped in Failure
	 * unchanged.
	 */
	override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
		liveData.postValue(ConsumableValue(Failure(throwable)))
	}

}
