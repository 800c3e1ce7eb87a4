/*
 * Retrofit declarations for liking and unliking an answer: each sends the given map as form fields
 * to its own relative path and emits the parsed ReactionResponse wrapper through an RxJava
 * Observable.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.ReactionResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Observable

interface AnswerEndPoints {

    /**
     * <p>Base Url postfix: answer/like</p>
     */
    @FormUrlEncoded
    @POST("answer/like")
    fun onReplyLike(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>

    /**
     * <p>Base Url postfix: answer/unlike</p>
     */
    @FormUrlEncoded
    @POST("answer/unlike")
    fun onReplyUnlike(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<ReactionResponse>>
}
