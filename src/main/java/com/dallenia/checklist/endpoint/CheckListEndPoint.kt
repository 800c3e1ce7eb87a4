/*
 * Declares Retrofit suspend calls for the checklist service: fetching a checklist, posting
 * checklist updates, and fetching snippet cards. fetchTrackerSnippet sends type, kidId and
 * card_type as query parameters, and its body is parsed as SnippetCardResponse. Each call returns
 * Retrofit's Response around com.dallenia.utils.network.Response.
 */
package com.dallenia.checklist.endpoint

import com.dallenia.checklist.data.models.CheckListResponse
import com.dallenia.checklist.data.models.SnippetCardResponse
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CheckListEndPoint {

    /**
     * Every entry of params becomes a query parameter of checklist/get.
     */
    @GET("checklist/get")
    suspend fun fetchChecklist(@QueryMap params: HashMap<String, String>): Response<com.dallenia.utils.network.Response<CheckListResponse>>

    /**
     * FormUrlEncoded is needed for FieldMap; each entry is sent as a form field in the POST body,
     * and the result is typed as Any, so no model class is bound to it.
     */
    @FormUrlEncoded
    @POST("checklist/update")
    suspend fun updateChecklist(@FieldMap fields: HashMap<String, String>): Response<com.dallenia.utils.network.Response<Any>>

    /**
     * we are passing type
     * we are passing kidID
     * we are passing card Type
     * **/
    @GET("generic/snippet")
    suspend fun fetchTrackerSnippet(
        @Query(value = "type") type: String,
        @Query(
            value = "kidId"
        ) kidId: String,
        @Query(value = "card_type") cardType: String
    ): Response<com.dallenia.utils.network.Response<SnippetCardResponse>>

}
