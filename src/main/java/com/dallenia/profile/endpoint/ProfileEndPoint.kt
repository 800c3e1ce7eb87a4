/*
 * Declares the suspend Retrofit calls for the profile screens: dynamic forms, drop-down options,
 * profile data, form submission and OTP regeneration. Each call returns Retrofit's Response around
 * the app's own network Response envelope, so callers check the HTTP status first and then unwrap
 * the payload. Methods taking @Url get their whole path from the caller, and Retrofit resolves it
 * against the base URL.
 */
package com.dallenia.profile.endpoint

import com.dallenia.dynamicform.data.models.FieldChangeResponse
import com.dallenia.dynamicform.data.models.ProfileDynamicFormResponse
import com.dallenia.profile.data.dtos.ParentTownUser
import com.dallenia.profile.v2.dtos.CountryDropDownListResponse
import com.dallenia.profile.v2.dtos.DropDownListResponse
import com.dallenia.profile.v2.dtos.ProfileDataResponse
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface ProfileEndPoint {

    /**
     * Although this is a POST, the params go into the query string and not the body, and Retrofit
     * rejects a null key or value in a query map.
     */
    @POST
    suspend fun getFieldChangeAPIRequestData(
        @Url url: String?,
        @QueryMap params: HashMap<String?, String?>
    ): Response<com.dallenia.utils.network.Response<FieldChangeResponse>>

    /**
     * Sends the form kind as ?type=<type> on a fixed path.
     */
    @GET("form/fetch")
    suspend fun fetchProfileDynamicFormFromServer(
        @Query("type") type: String
    ): Response<com.dallenia.utils.network.Response<ProfileDynamicFormResponse>>

    @GET
    suspend fun fetchDropDownList(@Url url: String): Response<com.dallenia.utils.network.Response<DropDownListResponse>>

    @GET
    suspend fun fetchDynamicFormFields(@Url url: String?): Response<com.dallenia.utils.network.Response<ProfileDynamicFormResponse>>

    @GET("api/v3/user-profile-data/fetch")
    suspend fun fetchUserProfileData(): Response<com.dallenia.utils.network.Response<ProfileDataResponse>>

    /**
     * Sends the fields as a form-encoded request body, unlike the other POSTs here, which send
     * query parameters.
     */
    @FormUrlEncoded
    @POST("api/v3/user-profile-data/save")
    suspend fun postUserProfileData(@FieldMap fields: HashMap<String, String>): Response<com.dallenia.utils.network.Response<Any>>

    @POST
    suspend fun submitDynamicFormForProfile(
        @Url url: String?,
        @QueryMap params: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<ParentTownUser?>>

    @POST
    suspend fun submitDynamicFormData(
        @Url url: String?, @QueryMap params: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<Any?>>

    /**
     * Callers can omit the URL to use this path, and Retrofit leaves out the country parameter
     * when it is null.
     */
    @GET
    suspend fun fetchPhoneCountries(
        @Url url: String = "api/v3/drop-down-field-options/phone_country_code",
        @Query("country") country: String? = null
    ): Response<com.dallenia.utils.network.Response<CountryDropDownListResponse>>

    @POST
    suspend fun reGenerateOtp(
        @Url url: String?, @QueryMap params: HashMap<String, String>
    ): Response<com.dallenia.utils.network.Response<Any?>>
}
