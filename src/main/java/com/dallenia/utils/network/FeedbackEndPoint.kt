/*
 * Retrofit interface that posts a form-encoded feedback map to feedback/save and emits the parsed
 * Response<Any> through an RxJava Observable.
 */
package com.dallenia.utils.network

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.HashMap

interface FeedbackEndPoint {
    /**
     * Each map entry becomes one form field; Retrofit throws on a null value.
     */
    @FormUrlEncoded
    @POST("feedback/save")
    fun sendFeedback(
        @FieldMap map: HashMap<String, String?>
    ): Observable<Response<Any>>
}
