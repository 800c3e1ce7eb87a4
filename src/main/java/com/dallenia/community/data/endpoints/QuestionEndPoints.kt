/*
 * Declares the Retrofit calls for question posts and related features: editing, removing,
 * following, liking, saving, hashtag lookups, similar-question search, likes lists, link previews,
 * poll votes and replies. Each path is relative and resolves against the Retrofit instance's base
 * URL. Most methods send form-encoded fields and return an RxJava Single over the shared Response
 * envelope; the Single sends its request only when subscribed. Methods that return
 * Call<ResponseBody> hand back the unparsed body, send nothing until the caller executes or
 * enqueues the Call, and leave parsing to the caller.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.ParentTownPreviewUrl
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.ParentFeedList
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.community.data.responses.LikesResponse
import com.dallenia.community.v2.data.responses.HashTagResponse
import com.dallenia.community.v2.data.responses.SimilarQuestionResponse
import com.dallenia.utils.network.Response
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface QuestionEndPoints {

    // edit community question
    @FormUrlEncoded
    @POST("question/edit")
    fun editCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<ParentFeedList>>


    @POST("question/remove")
    @FormUrlEncoded
    fun deleteCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<Any>>

    @FormUrlEncoded
    @POST("question/follow")
    fun followCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<ParentFeed>>

    @FormUrlEncoded
    @POST("question/unfollow")
    fun unFollowCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<ParentFeed>>

    /**
     * Every value goes in the query string, so the caller must turn numeric values such as page
     * into strings first.
     */
    @GET("question")
    fun fetchCommunityPostDetails(
        @Query("appVersion") appVersion: String,
        @Query("questionId") questionId: String,
        @Query("countryCode") countryCode: String,
        @Query("page") page: String,
        @Query("replySorting") replySortBy: String
    ): Call<ResponseBody>

    /**
     * Hits the same GET question path as fetchCommunityPostDetails and differs only by the extra
     * answerId parameter.
     */
    @GET("question")
    fun fetchCommunityPostDetailsWithAnswer(
        @Query("appVersion") appVersion: String,
        @Query("questionId") questionId: String,
        @Query("answerId") answerId: String,
        @Query("countryCode") countryCode: String,
        @Query("page") page: String,
        @Query("replySorting") replySortBy: String
    ): Call<ResponseBody>

    @POST("question/unlike")
    @FormUrlEncoded
    fun unLikeCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<Any>>

    @POST("question/like")
    @FormUrlEncoded
    fun likeCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<Any>>

    @GET("hashtag/trending")
    fun fetchTrendingHashTag(): Single<Response<HashTagResponse>>

    /**
     * Sends the typed text as the single form field q and returns the same HashTagResponse shape
     * as the trending call.
     */
    @POST("hashtag/suggestions")
    @FormUrlEncoded
    fun fetchSuggestedHashTag(@Field("q") query: String): Single<Response<HashTagResponse>>

    /**
     * Posts to question/save, as fetchCommunityAddQuestionResponse does, but parses the reply into
     * ParentFeedList instead of returning the raw body.
     */
    @POST("question/save")
    @FormUrlEncoded
    fun postCommunityPost(@FieldMap params: HashMap<String, String?>): Single<Response<ParentFeedList>>

    /**
     * Has no fixed path; the caller passes the whole target in url, a relative value resolves
     * against the base URL, and no body is sent.
     */
    @POST
    fun hideCommunityPost(@Url url: String): Single<Response<Any>>

    @POST("question/save")
    @FormUrlEncoded
    fun fetchCommunityAddQuestionResponse(@FieldMap params: HashMap<String, String?>): Call<ResponseBody>

    /**
     * Same path and form map as editCommunityPost, but returns the unparsed body in a Call.
     */
    @POST("question/edit")
    @FormUrlEncoded
    fun fetchCommunityEditQuestionResponse(@FieldMap params: HashMap<String, String?>): Call<ResponseBody>

    @GET("create/question/similar")
    fun fetchSimilarQuestion(
        @Query("page") page: String,
        @Query("title") title: String,
        @Query("message") message: String
    ): Single<Response<SimilarQuestionResponse>>

    @POST("likes")
    @FormUrlEncoded
    fun getQuestionLikesList(@FieldMap params: HashMap<String?, String?>): Single<Response<LikesResponse>>


    /**
     * Here the map itself is nullable, and Retrofit rejects a null map the same way it rejects
     * null entries.
     */
    @FormUrlEncoded
    @POST("parse/question")
    fun previewUrl(@FieldMap params: HashMap<String?, String?>?): Single<Response<ParentTownPreviewUrl>>

    @POST("poll/vote")
    @FormUrlEncoded
    fun pollVote(@FieldMap params: HashMap<String?, String?>): Single<Response<PollFeed>>

    @POST("answer/comment/save")
    @FormUrlEncoded
    fun postReply(@FieldMap params: HashMap<String, String?>): Single<Response<ParentFeed>>
}
