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

internal class ParsedJsonCallbackB(private val liveData: MutableLiveData<ConsumableValue<Resource<FeedResponseHandler>>>) :
	Callback<ResponseBody> {
	/**
	 * A null body or a read/parse error posts a Failure; run { } discards the result so the function body evaluates to
	 * Unit.
	 */
	override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) =
		try {
			response.body()?.string()?.let { json ->
				FeedResponseHandler().apply {
					parseResponse(JSONObject(json))
				}.also {
					liveData.postValue(ConsumableValue(Success(it)))
				}
			} ?: liveData.postValue(ConsumableValue(Failure(IllegalStateException("Empty response body"))))
		} catch (e: Exception) {
			liveData.postValue(ConsumableValue(Failure(e)))
		}.run { }

	override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
		liveData.postValue(ConsumableValue(Failure(throwable)))
	}

}
