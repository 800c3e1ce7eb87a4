package app.community.repository

import androidx.lifecycle.w_2
import app.common2.ConsumableValue
import app.feed.response.FeedResponseHandler
import oy.e0_2
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Failure
import resource.Resource
import resource.Success

internal class ParsedJsonCallbackAlt(private val liveData: w_2<ConsumableValue<Resource<FeedResponseHandler>>>) :
	Callback<e0_2> {
	override fun onResponse(call: Call<e0_2>, response: Response<e0_2>) =
		response.body()?.string()?.let { json ->
			FeedResponseHandler().apply {
				// JSONObject throws JSONException on malformed text, so parsing fails before
				// anything is handed to liveData as Success.
				parseResponse(JSONObject(json))
			}.also {
				liveData.m(ConsumableValue(Success(it)))
			}
		}.run { }

	/**
	 * Transport errors arrive here, not in onResponse; the throwable is wrapped in Failure
	 * unchanged.
	 */
	override fun onFailure(call: Call<e0_2>, throwable: Throwable) {
		liveData.m(ConsumableValue(Failure(throwable)))
	}

}
