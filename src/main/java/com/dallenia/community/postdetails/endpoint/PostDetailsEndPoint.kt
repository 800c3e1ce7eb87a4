/*
 * Declares Retrofit suspend calls, each a form-encoded POST whose fields come entirely from the
 * caller's map. Every result is the HTTP response wrapped around the app's own Response envelope,
 * so callers check both the HTTP status and the envelope. Retrofit rejects a null value in a field
 * map, so callers leave such keys out even where the map type allows null.
 */
package com.dallenia.community.postdetails.endpoint

import com.dallenia.community.data.responses.PostRepliesResponse
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.utils.network.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * A post's replies: the answers to a question (first level) and the comments on an answer
 * (second level), listed, added, edited and removed.
 */
interface PostDetailsEndPoint {

    /**
     * First-level replies come back as a PostRepliesResponse, unlike the other reads and writes
     * here, which use ParentFeed.
     */
    @FormUrlEncoded
    @POST("answers")
    suspend fun returnOnFetchFirstLevelReplies(@FieldMap params: HashMap<String, String?>): retrofit2.Response<Response<PostRepliesResponse>>

    @FormUrlEncoded
    @POST("answer/comments")
    suspend fun fetchSecondLevelReplies(@FieldMap params: HashMap<String, String?>): retrofit2.Response<Response<ParentFeed>>

    /**
     * Both removals type the body as Any, so only success or failure of the call is usable.
     */
    @FormUrlEncoded
    @POST("answer/comment/remove")
    suspend fun deleteSecondLevelReply(@FieldMap params: HashMap<String, String>): retrofit2.Response<Response<Any>>

    @FormUrlEncoded
    @POST("answer/remove")
    suspend fun deleteFirstLevelReply(@FieldMap params: HashMap<String, String>): retrofit2.Response<Response<Any>>

    /**
     * Adds and edits answer with the saved reply as a ParentFeed.
     */
    @FormUrlEncoded
    @POST("answer/comment/save")
    suspend fun addSecondLevelReply(@FieldMap params: HashMap<String, String?>): retrofit2.Response<Response<ParentFeed>>

    @FormUrlEncoded
    @POST("answer/save")
    suspend fun addFirstLevelReply(@FieldMap params: HashMap<String, String?>): retrofit2.Response<Response<ParentFeed>>

    @FormUrlEncoded
    @POST("answer/edit")
    suspend fun editFirstLevelReply(@FieldMap params: HashMap<String, String?>): retrofit2.Response<Response<ParentFeed>>
}
