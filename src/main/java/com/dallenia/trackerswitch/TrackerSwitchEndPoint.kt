package com.dallenia.trackerswitch

import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Tells the server which tracker (pregnant, healing, baby) the user now follows, with its data.
 */
interface TrackerSwitchEndPoint {
    @FormUrlEncoded
    @POST("tracker/switch")
    fun switchTracker(@FieldMap postData: HashMap<String, String>): Observable<Response<Any>>
}
