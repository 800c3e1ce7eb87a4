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

internal class ParsedJsonCallbackB(private val liveData: w_2<ConsumableValue<Resource<FeedResponseHandler>>>) :
	Callback<e0_2> {
	/**
	 * A null body sends nothing; run { } discards the let result so the function body evaluates to
	 * Unit.
	 */
	override fun onResponse(call: Call<e0_2>, response: Response<e0_2>) =
		response.body()?.string()?.let { json ->
			FeedResponseHandler().apply {
				parseResponse(JSONObject(json))
			}.also {
				liveData.m(ConsumableValue(Success(it)))
			}
		}.run { }

	override fun onFailure(call: Call<e0_2>, throwable: Throwable) {
		liveData.m(ConsumableValue(Failure(throwable)))
	}

}
