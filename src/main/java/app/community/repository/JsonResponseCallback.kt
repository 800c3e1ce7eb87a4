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

class JsonResponseCallback(private val viewModel: w_2<ConsumableValue<Resource<FeedResponseHandler>>>) :
    Callback<e0_2> {
    override fun onResponse(call: Call<e0_2>, response: Response<e0_2>) {
        // Retrofit gives a null body for non-2xx responses; then nothing at all is passed to
        // viewModel.
        val responseData = response.body()?.string()
        responseData?.let {
            val response = FeedResponseHandler()
            // The text must be a JSON object; JSONObject throws JSONException otherwise.
            val jsonResponseObject = JSONObject(it)
            response.parseResponse(jsonResponseObject)
            viewModel.m(ConsumableValue(Success(response)))
        }
    }

    /**
     * The throwable is passed on unchanged as Failure.
     */
    override fun onFailure(call: Call<e0_2>, throwable: Throwable) {
        viewModel.m(ConsumableValue(Failure(throwable)))
    }
}
