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
import yt.o_2

/**
 * <p>This is an interface class used for search.
 * </p>
 **/

interface SearchEndPointNew {
    /**
     * <p>Base Url postfix: search/v2/landing</p>
     */
    @GET("search/v2/landing")
    fun fetchDefaultSearchLandingData(): o_2<ResponseBody>

    /**
     * <p>Base Url postfix: search/v2</p>
     */
    @GET("search/v2")
    fun fetchSearchData(@Query("type") type: String,@Query("q") q: String,@Query("page") page: String): o_2<ResponseBody>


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
    fun feedBackSave(@FieldMap params: HashMap<String, String?>): o_2<Response<SearchResultFeedbackResponse>>

    /**
     * <p>Base Url postfix: feedback_content/update</p>
     */
    @FormUrlEncoded
    @POST("feedback_content/update")
    fun feedBackUpdate(@FieldMap params: HashMap<String, String?>):  o_2<Response<Any>>
}
