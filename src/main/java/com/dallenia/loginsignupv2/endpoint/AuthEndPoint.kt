/*
 * Declares the Retrofit sign-in and sign-up calls. Each is a suspending POST whose full URL comes
 * through @Url, defaulting to LOGIN or SIGNUP. The reply stays a raw Response that wraps the app's
 * own Response of LoginResponse.
 */
package com.dallenia.loginsignupv2.endpoint

import com.dallenia.loginsignupv2.data.request.EmailLoginRequest
import com.dallenia.loginsignupv2.data.request.SignupRequest
import com.dallenia.loginsignupv2.data.response.LoginResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface AuthEndPoint {

    companion object {
        const val LOGIN = "https://api.auth-host.example/authentication/v1/sign-in"
        const val SIGNUP = "https://api.auth-host.example/authentication/v1/sign-up"
    }

    @POST
    suspend fun login(
        @Body request: EmailLoginRequest,
        @Url url: String = LOGIN
    ): Response<com.dallenia.utils.network.Response<LoginResponse>>

    @POST
    suspend fun signup(
        @Body request: SignupRequest,
        @Url url: String = SIGNUP
    ): Response<com.dallenia.utils.network.Response<LoginResponse>>

}
