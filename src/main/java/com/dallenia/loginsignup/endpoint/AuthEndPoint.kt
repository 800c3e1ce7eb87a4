/*
 * Declares a suspending Retrofit login call that posts the given map as form fields to a default
 * URL that callers can override.
 */
package com.dallenia.loginsignup.endpoint

import com.dallenia.profile.data.dtos.ParentTownUser
import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.HashMap

interface AuthEndPoint {

    @POST
    @FormUrlEncoded
    suspend fun login(
        @FieldMap fields: HashMap<String, String>,
        @Url url: String = "https://api.example/api/v3/login"
    ): Response<com.dallenia.utils.network.Response<ParentTownUser>>
}
