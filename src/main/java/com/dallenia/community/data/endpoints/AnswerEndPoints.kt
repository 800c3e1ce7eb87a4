/*
 * Retrofit interface for answers and their comments: fetching, posting, editing, removing and
 * voting. Every call is a form-encoded POST whose @FieldMap entries become the form fields, on a
 * path resolved against the Retrofit base URL. Each call returns an Observable that emits the
 * server reply parsed into the shared Response wrapper.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.LikeDisLikeResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.community.data.models.feed.PrivaRioFeed
import com.dallenia.community.data.responses.PostRepliesResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AnswerEndPoints {

    @FormUrlEncoded
    @POST("answers")
    fun fetchAnswers(@FieldMap param: HashMap<String, String>): Observable<Response<PostRepliesResponse>>

    /**
     * postAnswer and editAnswer both parse the reply as ParentFeed.
     */
    @FormUrlEncoded
    @POST("answer/post")
    fun postAnswer(@FieldMap param: HashMap<String, String>): Observable<Response<ParentFeed>>

    /**
     * The reply body is typed Any, so callers get no typed payload from a remove.
     */
    @FormUrlEncoded
    @POST("answer/remove")
    fun deleteAnswer(@FieldMap param: HashMap<String, String>): Observable<Response<Any>>

    @FormUrlEncoded
    @POST("answer/edit")
    fun editAnswer(@FieldMap param: HashMap<String, String>): Observable<Response<ParentFeed>>

    /**
     * Up and down votes use separate paths but parse to the same LikeDisLikeResponse.
     */
    @FormUrlEncoded
    @POST("answer/like")
    fun upVoteAnswer(@FieldMap param: HashMap<String, String>): Observable<Response<LikeDisLikeResponse>>

    @FormUrlEncoded
    @POST("answer/dislike")
    fun downVoteAnswer(@FieldMap param: HashMap<String, String>): Observable<Response<LikeDisLikeResponse>>

    @FormUrlEncoded
    @POST("answer/comment/remove")
    fun deleteComment(@FieldMap param: HashMap<String, String>): Observable<Response<Any>>

    /**
     * The same path is used by fetchPrivaRioComments, but this one parses the reply as
     * ParentFeed.
     */
    @FormUrlEncoded
    @POST("answer/comments")
    fun fetchComments(@FieldMap param: HashMap<String, String>): Observable<Response<ParentFeed>>

    /**
     * The same path as fetchComments, but the reply is parsed as PrivaRioFeed, so callers must
     * pick the method that matches the feed.
     */
    @FormUrlEncoded
    @POST("answer/comments")
    fun fetchPrivaRioComments(@FieldMap param: HashMap<String, String>): Observable<Response<PrivaRioFeed>>

}
