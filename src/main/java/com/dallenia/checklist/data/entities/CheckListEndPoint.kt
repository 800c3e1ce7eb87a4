/*
 * Declares the checklist module's Retrofit calls, each returning an RxJava Observable of the
 * shared Response wrapper.
 */
package com.dallenia.checklist.data.entities

import com.dallenia.utils.network.Response
import com.dallenia.checklist.data.models.CheckListResponse as ChecklistResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * This is remote structure of endpoints for the checklist module
 */
interface CheckListEndPoint {
    /**
     * The map's entries are sent as URL query parameters.
     */
    @GET("checklist/get")
    fun fetchChecklist(@QueryMap param: HashMap<String, String>): Observable<Response<ChecklistResponse>>

    /**
     * The map's entries are sent as form fields, and the reply body is left untyped as Any.
     */
    @FormUrlEncoded
    @POST("checklist/update")
    fun updateChecklist(@FieldMap param: HashMap<String, String>):
            Observable<Response<Any>>
}
