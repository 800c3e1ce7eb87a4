/*
 * Retrofit declarations for topic groups: finding topics, loading a group's feed, joining or
 * leaving a group, and listing question topics. Each call sends the given map as form fields. The
 * group feed returns a raw ResponseBody Call, and the other calls emit typed Response wrappers
 * through RxJava Observables.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.ParentTownCategories
import com.dallenia.community.data.dtos.ParentTownTopics
import com.dallenia.utils.network.Response
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * Joining and leaving type the payload as Any, so callers can rely only on the wrapper, while
 * fetchQuestionsTopicList yields ParentTownCategories rather than ParentTownTopics.
 */
interface TopicEndPoint {

    /**
     * <p>Base Url postfix: groups/find</p>
     */
    @FormUrlEncoded
    @POST("groups/find")
    fun returnOnFetchAllTopicList(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentTownTopics>>

    /**
     * <p>Base Url postfix: feed/group/1</p>
     */
    @FormUrlEncoded
    @POST("feed/group/1")
    fun fetchTopicFeeds(
        @FieldMap params: Map<String, String?>
    ): Call<ResponseBody>

    /**
     * <p>Base Url postfix: /group/join</p>
     */
    @FormUrlEncoded
    @POST("group/join")
    fun joinGroup(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>

    /**
     * <p>Base Url postfix: /group/leave</p>
     */
    @FormUrlEncoded
    @POST("group/leave")
    fun leaveGroup(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>



    /**
     * <p>Base Url postfix: topics/list</p>
     */
    @FormUrlEncoded
    @POST("topics/list")
    fun fetchQuestionsTopicList(@FieldMap params: Map<String, String?>): Observable<Response<ParentTownCategories>>

}
