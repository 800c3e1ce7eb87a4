/*
 * Retrofit declarations for booth posts, which the code calls PrivaRio: details, hashtag lists,
 * likes, comments, removal, caption edits, stickers, arts and story lists. Most calls send a map
 * as form fields and emit a Response wrapper through an RxJava Observable. The suspend calls
 * return retrofit2.Response instead, so the caller checks the HTTP status and body itself.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.community.data.dtos.feed.PrivaRioFeed
import com.dallenia.community.data.dtos.feed.PrivaRioFeedList
import com.dallenia.community.data.dtos.privario.BoothStoriesResponse
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import io.reactivex.Observable

interface CommunityPrivaRioEndPoint {

    @FormUrlEncoded
    @POST("booth/get/single")
    fun getPrivaRioDetails(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<PrivaRioFeed>>

    @FormUrlEncoded
    @POST("booth/get/hashtag")
    fun getPrivaRioHashList(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<PrivaRioFeedList>>

    @FormUrlEncoded
    @POST("booth/like")
    fun likePrivaRio(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>


    @FormUrlEncoded
    @POST("booth/unlike")
    fun unlikePrivaRio(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>


    /**
     * The request carries no form fields; unlike the suspend version below, it emits through an
     * Observable.
     */
    @POST("stickers/get")
    fun fetchStickers(
    ): Observable<Response<ParentTownStickerList>>

    /**
     * Posting a comment returns a PrivaRioFeed, the same type as getPrivaRioComments.
     */
    @FormUrlEncoded
    @POST("booth/comment")
    fun postPrivaRioComment(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<PrivaRioFeed>>

    /**
     * Removal, comment removal and caption edits type the payload as Any, so the caller can rely
     * only on the wrapper and not on fields inside it.
     */
    @FormUrlEncoded
    @POST("booth/remove")
    fun removePrivaRio(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>

    @FormUrlEncoded
    @POST("booth/comment/get")
    fun getPrivaRioComments(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<PrivaRioFeed>>

    @FormUrlEncoded
    @POST("booth/comment/remove")
    fun removePrivaRioComment(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>


    @FormUrlEncoded
    @POST("booth/edit")
    fun editCaption(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>


    //coroutines
    @POST("stickers/get")
    suspend fun fetchStickerFromServer(): retrofit2.Response<Response<ParentTownStickerList>>

    /**
     * A suspend function returning retrofit2.Response does not throw on non-2xx statuses; the
     * caller must read isSuccessful and body.
     */
    @POST("booth/art/get")
    suspend fun fetchPrivaRioArtsFromServer(): retrofit2.Response<Response<ParentTownStickerList>>

    @POST("booth/like/list")
    suspend fun fetchPrivaRioLikeList(
        @QueryMap params: Map<String, String?>
    ): retrofit2.Response<Response<LikesResponse>>

    /**
     * The caller passes the whole url, and the request has no body.
     */
    @POST
    fun getBoothStories(@Url url: String): Observable<Response<BoothStoriesResponse>>


}
