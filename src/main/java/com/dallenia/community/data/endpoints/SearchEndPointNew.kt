/*
 * Declares the search calls as RxJava Observables: a paged search by type and query and a landing
 * call both return the unparsed body for the caller to read, and two form posts save or update
 * feedback on search results, with the save reply typed as SearchResultFeedbackResponse.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.responses.SearchResultFeedbackResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchEndPointNew {
    @GET("search/v2")
    fun fetchSearchData(
        @Query("type") type: String,
        @Query("q") query: String,
        @Query("page") page: String
    ): Observable<ResponseBody>

    @GET("search/v2/landing")
    fun fetchDefaultSearchLandingData(): Observable<ResponseBody>

    @POST("feedback_content/update")
    @FormUrlEncoded
    fun feedBackUpdate(@FieldMap params: HashMap<String, String>): Observable<Response<Any>>

    @POST("feedback_content/save")
    @FormUrlEncoded
    fun feedBackSave(@FieldMap params: HashMap<String, String>): Observable<Response<SearchResultFeedbackResponse>>
}
