/*
 * Declares the HTTP calls used by the dynamic form and social account screens, as suspend
 * functions for Retrofit. Each call returns the raw Retrofit Response wrapping the app's own
 * response envelope. Callers can therefore read the status code before the body. Several calls
 * take the whole address from an @Url argument, and some annotations hold absolute URLs; either
 * one replaces the client's base URL.
 */
package com.dallenia.dynamicform.endpoint

import com.dallenia.dynamicform.data.models.DynamicFormSaveResponse
import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.dynamicform.data.models.ProfileDynamicFormResponse
import com.dallenia.vip.members.data.backend_entities.SocialAccounts
import com.dallenia.dynamicform.data.models.SocialSaveResponse
import com.dallenia.dynamicform.data.models.TikTokSocialResponse

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface DynamicFormEndPoint {
    @FormUrlEncoded
    @POST("vip/user/fb/page/save")
    suspend fun saveFbPage(@FieldMap params: HashMap<String, String>): Response<com.dallenia.utils.network.Response<SocialAccounts>>

    /**
     * The server path comes from the caller, and params are sent form-encoded in the request body.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitDynamicFormData(
            @Url pathUri: String?,
            @FieldMap params: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<DynamicFormSaveResponse>>

    @GET
    suspend fun fetchDynamicFormFields(
            @Url pathUri: String?
    ): Response<com.dallenia.utils.network.Response<ProfileDynamicFormResponse>>

    @POST
    suspend fun getFieldChangeAPIRequestData(
            @Url pathUri: String?,
            @QueryMap fieldDataMap: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<FieldChangeResponse>>

    @POST
    suspend fun reGenerateOtp(
            @Url pathUri: String?,
            @QueryMap fieldDataMap: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<Any>>

    @GET("https://api.formhost.example/onboarding/social/tiktok-preview")
    suspend fun fetchTikTokData(
            @Query("username") tiktokName: String
    ): Response<com.dallenia.utils.network.Response<TikTokSocialResponse>>

    /**
     * Posts to the same address as socialSave, but with three named form fields. Retrofit leaves a
     * null type or username out of the body. The declared body may also be null.
     */
    @FormUrlEncoded
    @POST("https://www.formhost.example/api/v1/social/account/save")
    suspend fun socialSaveForTikTok(
            @Field("type") type: String?,
            @Field("username") username: String?,
            @Field("influencerId") influencerId: Int
    ): Response<com.dallenia.utils.network.Response<SocialSaveResponse>?>

    @FormUrlEncoded
    @POST("https://www.formhost.example/api/v1/social/account/save")
    suspend fun socialSave(
            @FieldMap params: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<SocialSaveResponse>>

}
