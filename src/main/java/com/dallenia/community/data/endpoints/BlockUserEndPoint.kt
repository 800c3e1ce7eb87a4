/*
 * Retrofit interface for contextual user blocking: block with form fields, list the blocked users
 * one page at a time, and unblock by id.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.responses.BlockedUsersResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BlockUserEndPoint {

    @FormUrlEncoded
    @POST("user/contextual-block/block")
    fun contextualBlockUser(@FieldMap params: HashMap<String, String>): Observable<Response<Any>>

    /**
     * The page is sent as the "page" query parameter of a GET, not as a form field.
     */
    @GET("user/contextual-block/list")
    fun getContextualBlockUserList(@Query("page") page: String): Observable<Response<BlockedUsersResponse>>


    /**
     * Sends a single form field, blockedUserId, with the Int written as text.
     */
    @FormUrlEncoded
    @POST("user/contextual-block/unblock")
    fun contextualUnBlockUser(@Field("blockedUserId") blockedUserId: Int): Observable<Response<Any>>

}
