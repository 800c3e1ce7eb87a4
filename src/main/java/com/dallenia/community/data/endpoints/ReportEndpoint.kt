/*
 * Declares the Retrofit calls for reporting: one fetches the report reasons for a given type, the
 * other submits a report as form fields, and both return a Single.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.ParentTownReports
import com.dallenia.utils.network.ListResponse
import com.dallenia.utils.network.Response
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ReportEndpoint {

    @FormUrlEncoded
    @POST("report/reason")
    fun getReasons(@Field("type") actionTaken: String?): Single<ListResponse<ParentTownReports>>

    @POST("report")
    @FormUrlEncoded
    fun reportCommunityOrUser(@FieldMap params: HashMap<String, String>): Single<Response<Any>>

}
