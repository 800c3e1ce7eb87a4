/*
 * Declares the Retrofit calls for topic lists, topic feeds and group membership. The list, join
 * and leave calls return a Single over the shared Response envelope, while both feed calls return
 * an unparsed body in a Call that does nothing until executed.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.ParentTownCategories
import com.dallenia.utils.network.Response
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface TopicEndPoint {
    @FormUrlEncoded
    @POST("topics/list")
    fun fetchQuestionsTopicList(@FieldMap params: HashMap<String?, String?>?): Single<Response<ParentTownCategories>>

    /**
     * The path is fixed at feed/group/1; params only fill the form body and never change the URL.
     */
    @FormUrlEncoded
    @POST("feed/group/1")
    fun fetchTopicFeeds(@FieldMap params: HashMap<String, String?>?): Call<ResponseBody>

    /**
     * Sends the same kind of form map as fetchTopicFeeds to a separate path.
     */
    @FormUrlEncoded
    @POST("group/feeds/logout")
    fun fetchTopicFeedsLogoutUser(@FieldMap params: HashMap<String?, String?>?): Call<ResponseBody>

    @POST("group/join")
    @FormUrlEncoded
    fun joinGroup(@FieldMap params: HashMap<String?, String?>): Single<Response<Any>>

    @POST("group/leave")
    @FormUrlEncoded
    fun leaveGroup(@FieldMap params: HashMap<String?, String?>): Single<Response<Any>>
}
