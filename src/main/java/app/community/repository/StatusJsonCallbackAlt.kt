package app.community.repository

import androidx.lifecycle.w_2
import app.feed.response.CommunityPostResponseHandler
import oy.e0_2
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

internal class StatusJsonCallbackAlt(private val liveData: w_2<Resource<CommunityPostResponseHandler>>) :
	Callback<e0_2> {
	override fun onResponse(call: Call<e0_2>, response: Response<e0_2>) {
		// Nothing reaches liveData on a null body; malformed JSON or a missing or non-boolean
		// status makes JSONObject or getBoolean throw JSONException.
		response.body()?.string()?.let { json ->
			val jObj = JSONObject(json)
			CommunityPostResponseHandler().apply {
				parseResponse(JSONObject(json))
			}.also {
				if (jObj.getBoolean("status")) {
					liveData.m(Success(it))
				} else {
					liveData.m(Error(it))
				}
			}
		}.run { }
	}

	override fun onFailure(call: Call<e0_2>, throwable: Throwable) {
		liveData.m(Failure(throwable))
	}
}
