/*
 * Retrofit service with two suspend calls: a form-encoded POST that sends a map of setting fields,
 * and a GET that loads data-sharing info, each wrapped in a BaseResponse envelope.
 */
package com.fenrero.datasharing.endpoint

import com.fenrero.datasharing.data.models.DataSharingResponse
import com.dallenia.utils.network.Response as BaseResponse
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface DataSharingEndPoint {
    @FormUrlEncoded
    @POST("user/settings/set")
    suspend fun updateDataSharingState(@FieldMap fields: HashMap<String, String>): Response<BaseResponse<Any>>

    @GET("data-sharing-info")
    suspend fun fetchDataSharingInfo(): Response<BaseResponse<DataSharingResponse>>


}
