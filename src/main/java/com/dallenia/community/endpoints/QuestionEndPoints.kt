/*
 * Retrofit declarations for community questions: post details, replies, creating and editing,
 * likes, follows, deletion, link previews, poll votes, similar questions, hashtags, like lists and
 * hiding posts. Three return styles are used. Post details and one pair of save and edit calls
 * return a raw ResponseBody Call for the caller to parse. Most actions emit a typed Response
 * wrapper through an RxJava Observable, and the like list is a suspend call returning
 * retrofit2.Response. Form calls send their map entries as fields, and GET calls send their
 * arguments as query parameters.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.HashTagResponse
import com.dallenia.community.data.dtos.ParentTownPreviewUrl
import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.community.data.dtos.SimilarQuestionResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.dtos.feed.ParentFeedList
import com.dallenia.community.data.dtos.feed.PollFeed
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Observable

/**
 * question/save and question/edit are each declared twice: once as an Observable of
 * ParentFeedList, and once as a raw Call. Any change to either endpoint needs both declarations
 * checked. In the two post-detail calls, a null countryCode makes Retrofit leave that query
 * parameter out. fetchSimilarQuestion sends its three arguments under the keys page, title and
 * message, in that order, whatever the parameter names say. Follow and unfollow emit a ParentFeed,
 * and deletion and hiding type the payload as Any.
 */
interface QuestionEndPoints {

    /**
     * <p>Base Url postfix: question/</p>
     */
    @GET("question")
    fun fetchCommunityPostDetails(
            @Query("appVersion") appVersion: String,
            @Query("questionId") questionId: String,
            @Query("countryCode") countryCode: String?,
            @Query("page") page: String,
            @Query("replySorting") replySorting: String
    ): Call<ResponseBody>

    /**
     * <p>Base Url postfix: question/</p>
     */
    @GET("question")
    fun fetchCommunityPostDetailsWithAnswer(
            @Query("appVersion") appVersion: String,
            @Query("questionId") questionId: String,
            @Query("answerId") answerId: String,
            @Query("countryCode") countryCode: String?,
            @Query("page") page: String,
            @Query("replySorting") replySorting: String
    ): Call<ResponseBody>

    /**
     * <p>Base Url postfix: answer/comment/save</p>
     */
    @FormUrlEncoded
    @POST("answer/comment/save")
    fun postReply(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentFeed>>

    /**
     * <p>Base Url postfix: question/save</p>
     */
    @FormUrlEncoded
    @POST("question/save")
    fun postCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentFeedList>>

    /**
     * <p>Base Url postfix: question/edit</p>
     */
    @FormUrlEncoded
    @POST("question/edit")
    fun editCommunityPost(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentFeedList>>

    /**
     * <p>Base Url postfix: question/like</p>
     */
    @FormUrlEncoded
    @POST("question/like")
    fun likeCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>

    /**
     * <p>Base Url postfix: question/unlike</p>
     */
    @FormUrlEncoded
    @POST("question/unlike")
    fun unLikeCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>

    /**
     * <p>Base Url postfix: question/follow</p>
     */
    @FormUrlEncoded
    @POST("question/follow")
    fun followCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentFeed>>

    /**
     * <p>Base Url postfix: question/unfollow</p>
     */
    @FormUrlEncoded
    @POST("question/unfollow")
    fun unFollowCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentFeed>>

    /**
     * <p>Base Url postfix:/question/remove</p>
     */
    @FormUrlEncoded
    @POST("question/remove")
    fun deleteCommunityPost(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>

    /**
     * <p>Base Url postfix: /parse/question</p>
     */
    @FormUrlEncoded
    @POST("parse/question")
    fun previewUrl(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<ParentTownPreviewUrl>>

    /**
     * <p>Base Url postfix: /poll/vote</p>
     */
    @FormUrlEncoded
    @POST("poll/vote")
    fun pollVote(
            @FieldMap params: Map<String, String?>
    ): Observable<Response<PollFeed>>


    /**
     * <p>Base Url postfix: /question/save</p>
     */
    @FormUrlEncoded
    @POST("question/save")
    fun fetchCommunityAddQuestionResponse(
        @FieldMap params: Map<String, String?>
    ): Call<ResponseBody>

    /**
     * <p>Base Url postfix: /question/edit</p>
     */
    @FormUrlEncoded
    @POST("question/edit")
    fun fetchCommunityEditQuestionResponse(
        @FieldMap params: Map<String, String?>
    ): Call<ResponseBody>


    /**
     * <p>Base Url postfix: create/question/similar</p>
     */
    @GET("create/question/similar")
    fun fetchSimilarQuestion(
        @Query("page") appVersion: String,
        @Query("title") questionId: String,
        @Query("message") countryCode: String
    ): Observable<Response<SimilarQuestionResponse>>


    /**
     * <p>Base Url postfix: hashtag/suggestions</p>
     */
    @FormUrlEncoded
    @POST("hashtag/suggestions")
    fun fetchSuggestedHashTag(@Field("q")q:String): Observable<Response<HashTagResponse>>


    /**
     * <p>Base Url postfix: hashtag/trending</p>
     */
    @GET("hashtag/trending")
    fun fetchTrendingHashTag(): Observable<Response<HashTagResponse>>


    /**
     * <p>Base Url postfix: likes</p>
     */
    @FormUrlEncoded
    @POST("likes")
    suspend fun fetchLikeList(
        @FieldMap params: Map<String, String?>
    ): retrofit2.Response<Response<LikesResponse>>

    /**
     * The caller supplies the full target url, and no form body is sent.
     */
    @POST
    fun hideCommunityPost(@Url url: String?): Observable<Response<Any>>

}
