/*
 * Retrofit interface for the community feeds, topics and the user's due date. Feed calls return a
 * Call of raw ResponseBody that the caller runs and parses. Topic and due-date calls return an
 * Observable of the parsed Response wrapper.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.ParentTownTopics
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CommunityEndPoint {
    /**
     * Feed calls return the raw body as Call<ResponseBody>, and callers parse it themselves.
     */
    @FormUrlEncoded
    @POST("feeds/1")
    fun fetchCommunityFeedNew(@FieldMap param: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST("feeds/logout")
    fun fetchCommunityFeedLogoutUser(@FieldMap param: HashMap<String, String>): Call<ResponseBody>

    /**
     * The expert feed is a GET, so the map goes into the query string instead of a form body.
     */
    @GET("expert/feed")
    fun fetchExpertFeed(@QueryMap param: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun fetchCommunityFeed(
        @FieldMap param: HashMap<String, String>,
        @Url url: String?
    ): Call<ResponseBody>

    @FormUrlEncoded
    @POST("feeds/2")
    fun fetchCommunityHashTagFeed(@FieldMap param: HashMap<String, String>): Call<ResponseBody>

    @FormUrlEncoded
    @POST
    fun fetchTopics(@FieldMap param: HashMap<String, String>, @Url url: String?): Observable<Response<ParentTownTopics>>

    @POST("user/dueDate/remove")
    fun removeDueDate(): Observable<Response<Boolean>>

    @FormUrlEncoded
    @POST("user/dueDate")
    fun postDueDateToServer(@FieldMap param: HashMap<String, String>): Observable<Response<Boolean>>
}
