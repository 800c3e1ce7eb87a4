package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.search.SearchResultFeedbackResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Flowable

/**
 * <p>This is an interface class used for search.
 * </p>
 **/

interface SearchEndPointNew {
    /**
     * <p>Base Url postfix: search/v2/landing</p>
     */
    @GET("search/v2/landing")
    fun fetchDefaultSearchLandingData(): Flowable<ResponseBody>

    /**
     * <p>Base Url postfix: search/v2</p>
     */
    @GET("search/v2")
    fun fetchSearchData(@Query("type") type: String,@Query("q") q: String,@Query("page") page: String): Flowable<ResponseBody>


    /**
     * <p>Base Url postfix: search/v2</p>
     */
    @GET("search/v2")
   suspend fun fetchSearchResult(@Query("type") type: String,@Query("q") q: String,@Query("page") page: String,@Query("feature") feature: String):
            retrofit2.Response<ResponseBody>


    /**
     * <p>Base Url postfix: feedback_content/save</p>
     */
    @FormUrlEncoded
    @POST("feedback_content/save")
    fun feedBackSave(@FieldMap params: Map<String, String?>): Flowable<Response<SearchResultFeedbackResponse>>

    /**
     * <p>Base Url postfix: feedback_content/update</p>
     */
    @FormUrlEncoded
    @POST("feedback_content/update")
    fun feedBackUpdate(@FieldMap params: Map<String, String?>):  Flowable<Response<Any>>
}
