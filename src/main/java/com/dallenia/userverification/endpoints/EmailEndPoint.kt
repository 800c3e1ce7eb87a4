/*
 * Declares the suspend Retrofit calls for email authentication, each posting a string map as the
 * request body. The raw retrofit2.Response wrapper lets callers read the HTTP status as well as
 * the app's Response envelope. Only the email check returns typed data.
 */
package com.dallenia.userverification.endpoints

import com.dallenia.userverification.dtos.CheckEmailResponse
import com.dallenia.utils.network.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Email checks, one-time codes and password reset; each call sends its map as the JSON body.
 */
interface EmailEndPoint {

    @POST("authentication/v1/email/check")
    suspend fun checkEmail(@Body map: Map<String, String>): retrofit2.Response<Response<CheckEmailResponse>>

    @POST("authentication/v1/email/forgot-password")
    suspend fun forgotEmailPassword(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>

    @POST("authentication/v1/email/otp")
    suspend fun requestEmailOtp(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>

    @POST("authentication/v1/email/otp/verify")
    suspend fun verifyEmailOtp(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>
}
