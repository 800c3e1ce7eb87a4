package com.dallenia.community.endpoints

import com.dallenia.profile.data.dtos.BlockedUsersResponse
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Observable

/**
 * <p>This is an interface class used for contextual block/unblock the any user .
 * </p>
 **/

interface BlockUserEndPoint {

    /**
     * <p>Base Url postfix: user/contextual-block/block</p>
     */
    @FormUrlEncoded
    @POST("user/contextual-block/block")
    fun contextualBlockUser(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>

    /**
     * <p>Base Url postfix: user/contextual-block/unblock</p>
     */
    @FormUrlEncoded
    @POST("user/contextual-block/unblock")
    fun contextualUnBlockUser(
        @Field("blockedUserId") blockedUserId: Int
    ): Observable<Response<Any>>


    /**
     * <p>Base Url postfix: user/contextual-block/list</p>
     */
    @GET("user/contextual-block/list")
    fun getContextualBlockUserList(@Query("page") pageNo : String):  Observable<Response<BlockedUsersResponse>>
}
