/*
 * Retrofit interface for booth ("PrivaRio") posts: details, hashtag lists, comments, likes,
 * removal, caption edits, stickers and stories. Most calls are form-encoded POSTs whose @FieldMap
 * entries become form fields. Each returns an Observable of the Response wrapper, typed as
 * PrivaRioFeed, PrivaRioFeedList or LikesResponse where the reply is parsed, and as Any where it
 * is not.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.models.feed.PrivaRioFeedList
import com.dallenia.community.data.responses.BoothStoriesResponse
import com.dallenia.community.data.responses.LikesResponse
import com.dallenia.utils.network.Response
import com.dallenia.privario.data.models.ParentTownStickerList
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface CommunityPrivaRioEndPoint {

    /**
     * Returns one booth as PrivaRioFeed, the same type that the comment calls below return.
     */
    @FormUrlEncoded
    @POST("booth/get/single")
    fun getPrivaRioDetails(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<PrivaRioFeed>>

    /**
     * Returns a PrivaRioFeedList instead of a single feed.
     */
    @FormUrlEncoded
    @POST("booth/get/hashtag")
    fun getPrivaRioHashList(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<PrivaRioFeedList>>

    /**
     * Booth comments are fetched from here. AnswerEndPoints.fetchPrivaRioComments returns the
     * same PrivaRioFeed type from "answer/comments".
     */
    @FormUrlEncoded
    @POST("booth/comment/get")
    fun getPrivaRioComments(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<PrivaRioFeed>>

    /**
     * The reply is parsed as PrivaRioFeed, the same type as getPrivaRioComments.
     */
    @FormUrlEncoded
    @POST("booth/comment")
    fun postPrivaRioComment(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<PrivaRioFeed>>

    @FormUrlEncoded
    @POST("booth/comment/remove")
    fun removePrivaRioComment(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<Any>>

    /**
     * Unlike and like are separate paths with untyped replies.
     */
    @FormUrlEncoded
    @POST("booth/unlike")
    fun unlikePrivaRio(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<Any>>

    @FormUrlEncoded
    @POST("booth/like")
    fun likePrivaRio(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<Any>>

    @FormUrlEncoded
    @POST("booth/remove")
    fun removePrivaRio(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<Any>>

    /**
     * Parses to LikesResponse, the type the follower and following lists in
     * ParentTownProfileEndPoint also use.
     */
    @FormUrlEncoded
    @POST("booth/like/list")
    fun getLikeList(
        @FieldMap
        param: HashMap<String, String>
    ): Observable<Response<LikesResponse>>

    @POST("stickers/get")
    fun fetchStickers(): Observable<Response<ParentTownStickerList>>

    @FormUrlEncoded
    @POST("booth/edit")
    fun editCaption(@FieldMap param: HashMap<String, String>): Observable<Response<Any>>

    /**
     * The caller supplies the whole address; the POST carries no body.
     */
    @POST
    fun getBoothStories(@Url url: String): Observable<Response<BoothStoriesResponse>>
}
