/*
 * Retrofit declarations for the settings calls: fetching all settings, updating them as form
 * fields, and logging out with the device token, each answering with an Observable of Response.
 */
package com.dallenia.settings

import com.dallenia.settings.data.backend_entities.SettingsModuleResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface SettingsEndpoint {
    @GET("user/settings")
    fun fetchSettings(): Observable<Response<SettingsModuleResponse>>

    /** Each entry is one setting: its key and its new value. */
    @FormUrlEncoded
    @POST("user/settings/update")
    fun updateSettings(@FieldMap params: HashMap<String, String>): Observable<Response<Any>>

    /**
     * Sent form-encoded, the token going as the device_token field of the body.
     */
    @FormUrlEncoded
    @POST("user/logout")
    fun logout(@Field("device_token") deviceToken: String): Observable<Response<Any>>
}
