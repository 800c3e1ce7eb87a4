/*
 * Retrofit declarations for community feeds and topics, sending maps as form fields or, for the
 * expert feed, as query parameters. The feed calls return a raw ResponseBody Call that the caller
 * must parse itself, while the topics call emits a typed ParentTownTopics wrapper through an
 * Observable.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.utils.network.Response
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import io.reactivex.Observable

interface CommunityEndPoint {

    /**
     * <p>Base Url postfix: feeds/2</p>
     */
    @FormUrlEncoded
    @POST("feeds/2")
    fun fetchCommunityFeed(
            @FieldMap params: Map<String, String?>
    ): Call<ResponseBody>

    /**
     * This overload has no fixed path, so the url argument alone sets the target; Kotlin
     * distinguishes it from the one above by its extra parameter.
     */
    @FormUrlEncoded
    @POST

    fun fetchCommunityFeed(
    @FieldMap params: Map<String, String?>,
    @Url url: String
    ): Call<ResponseBody>


    /**
     * <p>Base Url postfix: feeds/2</p>
     */
    @FormUrlEncoded
    @POST("feeds/2")
    fun fetchCommunityHashTagFeed(
            @FieldMap params: Map<String, String?>
    ): Call<ResponseBody>

    /**
     * Unlike the POST feeds, this GET sends each map entry as a URL query parameter.
     */
    @GET("expert/feed")
    fun fetchExpertFeed(@QueryMap params: Map<String, String?>):Call<ResponseBody>


    @FormUrlEncoded
    @POST
    fun fetchTopics(@FieldMap params: Map<String, String?>,@Url url: String): Observable<Response<ParentTownTopics>>

}
