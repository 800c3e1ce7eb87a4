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

internal class StatusJsonCallback(private val liveData: w_2<Resource<CommunityPostResponseHandler>>) :
	Callback<e0_2> {
	override fun onResponse(call: Call<e0_2>, response: Response<e0_2>) {
		response.body()?.string()?.let { json ->
			val jObj = JSONObject(json)
			CommunityPostResponseHandler().apply {
				parseResponse(JSONObject(json))
			}.also {
				// getBoolean throws JSONException if status is missing or not a boolean; a false
				// status still passes the parsed handler on, wrapped in Error.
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
