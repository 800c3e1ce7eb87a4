/*
 * Retrofit interface for user profiles: blocking, follower lists, following, saving and updating a
 * profile, the dynamic profile form and user roles. Some calls return an Observable of the
 * Response wrapper. The suspend calls return retrofit2.Response, so callers can check the HTTP
 * status before reading the wrapped body.
 */
package com.dallenia.community.data.endpoints

import android.util.ArrayMap
import com.dallenia.community.data.responses.LikesResponse
import com.dallenia.community.data.responses.ProfileDynamicFormResponse
import com.dallenia.community.data.responses.ProfileResponse
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.onboardingx.data.entities.UserRoles
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ParentTownProfileEndPoint {
    @FormUrlEncoded
    @POST("user/block")
    fun blockUser(@FieldMap param: HashMap<String, String>): Observable<Response<Any>>


    /**
     * Followers and followings share LikesResponse as their reply type.
     */
    @FormUrlEncoded
    @POST("user/followers")
    fun getFollowerList(@FieldMap param: HashMap<String, String>): Observable<Response<LikesResponse>>

    @FormUrlEncoded
    @POST("user/followings")
    fun getFollowingList(@FieldMap param: HashMap<String, String>): Observable<Response<LikesResponse>>


    @FormUrlEncoded
    @POST("user/follow")
    fun followUnFollowUser(@FieldMap param: HashMap<String, String>): Observable<Response<Any>>

    /**
     * An overload on the same path, told apart from the one above by its ArrayMap parameter. It
     * suspends and returns the full retrofit2.Response instead of an Observable.
     */
    @FormUrlEncoded
    @POST("user/follow")
    suspend fun followUnFollowUser(@FieldMap param: ArrayMap<String, String>): retrofit2.Response<Response<Any>>

    /**
     * Posts to a URL chosen by the caller, so the same call can target different save forms.
     */
    @FormUrlEncoded
    @POST
    fun saveUserProfile(
        @Url formSaveUrl: String?,
        @FieldMap userData: HashMap<String, String>
    ): Observable<Response<ParentTownUser>>

    @FormUrlEncoded
    @POST("profile/update")
    fun updateProfile(@FieldMap param: HashMap<String, String>): Observable<Response<ParentTownUser>>

    @FormUrlEncoded
    @POST("user/profile")
    suspend fun fetchProfile(@FieldMap param: ArrayMap<String, String>): retrofit2.Response<Response<ProfileResponse>>

    /**
     * The form kind is sent as the "type" query parameter.
     */
    @GET("form/fetch")
    fun fetchProfileDynamicForm(@Query("type") formType: String): Observable<Response<ProfileDynamicFormResponse>>

    /**
     * Returns the list of roles wrapped in both retrofit2.Response and the Response wrapper.
     */
    @GET("roles")
    suspend fun fetchAllUserRoles(): retrofit2.Response<Response<List<UserRoles>>>

}
