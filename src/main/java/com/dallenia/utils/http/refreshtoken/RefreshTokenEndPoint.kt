/*
 * Declares the Retrofit request that posts a refresh token to get a new access token, sending the
 * token both as a header and in the body.
 */
package com.dallenia.utils.http.refreshtoken

import com.dallenia.utils.network.Response
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface RefreshTokenEndPoint {

    /**
     * This absolute URL is used in place of any base URL, and the returned Call does nothing until
     * it is executed or enqueued.
     */
    @POST("https://api.service.example/authentication/v1/refresh-token")
    fun refreshAccessToken(
        @Header("Refresh-Token") refreshToken: String?,
        @Body request: RefreshTokenRequest
    ): Call<Response<RefreshTokenResponse>>
}
