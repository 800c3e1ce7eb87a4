/*
 * Fetches tracker feeds over Retrofit and gives each caller a fresh LiveData for the result. Both
 * fetch methods enqueue an asynchronous request and return the LiveData at once; it stays empty
 * until the callback sets a value. Both callbacks read the raw body as text and parse it into a
 * new TrackerFeed2. They wrap the outcome as Success or Failure inside a ConsumableValue. Network
 * errors, missing bodies and JSON errors all end as Failure, so observers only need to check the
 * Resource type.
 */
package tracker

import androidx.lifecycle.MutableLiveData
import app.common2.ConsumableValue
import app.network.RetrofitFactory
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.trackerx.endpoints.TrackerEndpoints
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tracker.cards.TrackerFeed2

class TrackerRepository {
    /**
     * Built once per repository from the shared Retrofit instance and used by both fetch methods.
     */
    private val endpoints: TrackerEndpoints = RetrofitFactory.retrofit.create(TrackerEndpoints::class.java)


    fun fetchTrackerFeed(url: String): MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>>()
        endpoints.fetchTrackerFeedFromServer(
            url
        ).enqueue(UrlFeedCallback(liveData))

        // Returned before the request completes, so observers see nothing until the callback sets
        // a value.
        return liveData
    }

    fun fetchGenericCards(
        type: String,
        durationType: String,
        durationValue: String,
        page: String,
        sectionType: String,
        kidId: String
    ):
            MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>> {
        val liveData = MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>>()
        // Arguments are passed by position, so swapping two of these same-typed strings still
        // compiles but sends the wrong values.
        endpoints.fetchTrackerGenericCards(
            type, durationType, durationValue, page, sectionType, kidId
        ).enqueue(GenericCardsCallback(liveData))

        return liveData
    }

    private class UrlFeedCallback constructor(
        private val liveData: MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>>
    ) : Callback<ResponseBody> {
        /**
         * Retrofit gives a null body for non-2xx responses; those, like text that is not JSON,
         * post Failure.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // string() reads the whole response into memory and consumes the body, so it can be
            // read only once.
            val body = response.body()?.string()
            if (body != null) {
                val urlTrackerFeed = TrackerFeed2()
                try {
                    urlTrackerFeed.parseJson(body)
                } catch (e: JSONException) {
                    liveData.value = ConsumableValue(Failure(e))
                    // Returning here stops the Success below from overwriting the Failure just
                    // set.
                    return
                }
                liveData.value = ConsumableValue(Success(urlTrackerFeed))
            } else {
                // The Failure carries only the status code; for example, a 404 response gives the
                // message "HTTP 404".
                liveData.value = ConsumableValue(Failure(IllegalStateException("HTTP ${response.code()}")))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            // Transport errors such as a lost connection or a timeout arrive here instead of in
            // onResponse.
            liveData.value = ConsumableValue(Failure(throwable))
        }

    }

    /**
     * Handles responses the same way as UrlFeedCallback, but for the generic-cards request.
     */
    private class GenericCardsCallback constructor(
        private val liveData: MutableLiveData<ConsumableValue<Resource<TrackerFeed2>>>
    ) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            val body = response.body()?.string()
            if (body != null) {
                val genericTrackerFeed = TrackerFeed2()
                try {
                    genericTrackerFeed.parseJson(body)
                } catch (e: JSONException) {
                    liveData.value = ConsumableValue(Failure(e))
                    return
                }
                liveData.value = ConsumableValue(Success(genericTrackerFeed))
            } else {
                liveData.value = ConsumableValue(Failure(IllegalStateException("HTTP ${response.code()}")))
            }
        }

        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            liveData.value = ConsumableValue(Failure(throwable))
        }

    }
}
