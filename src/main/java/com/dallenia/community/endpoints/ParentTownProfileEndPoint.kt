package com.dallenia.community.endpoints

import android.util.ArrayMap
import com.dallenia.profile.data.dtos.DashBoardResponse
import com.dallenia.profile.data.dtos.LikesResponse
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.profile.data.dtos.ProfileResponse
import com.dallenia.profile.data.dtos.UserRoles
import com.dallenia.utils.network.Response
import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Observable

/**
 * Two followUnFollowUser methods share the user/follow path. One returns Observable with a HashMap, and
 * the suspend one takes an ArrayMap. Kotlin tells them apart by parameter type. A null key or
 * value in either map makes Retrofit reject the request.
 */
interface ParentTownProfileEndPoint {

    /**
     * The URL comes first and the fields second. This map's values are non-null, unlike the other
     * field maps in this interface.
     */
    @FormUrlEncoded
    @POST
    fun saveUserProfile(
            @Url url: String,
            @FieldMap params: HashMap<String, String>
    ): Observable<Response<ParentTownUser>>


   /**
     * <p>Base Url postfix: user/profile/dashboard/2</p>
     */
    @GET("user/profile/dashboard/2")
    suspend fun fetchUserDashBoardData(): retrofit2.Response<Response<DashBoardResponse>>

    /**
     * <p>Base Url postfix: user/profile</p>
     */
    @FormUrlEncoded
    @POST("user/profile")
    suspend fun fetchProfile(
        @FieldMap
            params: ArrayMap<String, String>
    ): retrofit2.Response<Response<ProfileResponse>>

    /**
     * <p>Base Url postfix: user/follow</p>
     */
    @FormUrlEncoded
    @POST("user/follow")
    fun followUnFollowUser(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>

    /**
     * <p>Base Url postfix: user/block</p>
     */
    @FormUrlEncoded
    @POST("user/block")
    fun blockUser(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<Any>>


    /**
     * <p>Base Url postfix: user/followers</p>
     */
    @FormUrlEncoded
    @POST("user/followers")
    fun getFollowerList(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<LikesResponse>>

    /**
     * <p>Base Url postfix: user/followings</p>
     */
    @FormUrlEncoded
    @POST("user/followings")
    fun getFollowingList(
        @FieldMap params: Map<String, String?>
    ): Observable<Response<LikesResponse>>

    /**
     * <p>Base Url postfix: user/block_unblock</p>
     */
    @FormUrlEncoded
    @POST("user/block_unblock")
    suspend fun userToUserBlockAction(
        @FieldMap params: Map<String, String?>
    ): retrofit2.Response<Response<Any>>

    /**
     * <p>Base Url postfix: user/follow</p>
     */
    @FormUrlEncoded
    @POST("user/follow")
    suspend fun followUnFollowUser(
        @FieldMap params: ArrayMap<String?,String?>
    ): retrofit2.Response<Response<Any>>


    /**
     * <p>Base Url postfix: 'profile/update'</p>
     */
    @FormUrlEncoded
    @POST("profile/update")
    suspend fun updateProfileData(
        @FieldMap params: Map<String, String?>
    ): retrofit2.Response<Response<ParentTownUser>>

    /**
     * <p>Base Url postfix: roles</p>
     */
    @GET("roles")
    suspend fun fetchAllUserRoles(): retrofit2.Response<Response<List<UserRoles>>>

}
