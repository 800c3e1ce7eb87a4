/*
 * Declares the suspend Retrofit calls for phone authentication, matching the email calls path for
 * path under authentication/v1/mobile. Each posts a string map as its body and returns the raw
 * retrofit2.Response, so the caller sees the HTTP status too. Only the number check is typed, with
 * CheckMobileResponse.
 */
package com.dallenia.userverification.endpoints

import com.dallenia.userverification.dtos.CheckMobileResponse
import com.dallenia.utils.network.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Phone checks, one-time codes and password reset; each call sends its map as the JSON body.
 */
interface MobileEndPoint {

    @POST("authentication/v1/mobile/check")
    suspend fun checkMobile(@Body map: Map<String, String>): retrofit2.Response<Response<CheckMobileResponse>>

    @POST("authentication/v1/mobile/forgot-password")
    suspend fun forgotMobilePassword(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>

    @POST("authentication/v1/mobile/otp")
    suspend fun requestMobileOtp(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>

    @POST("authentication/v1/mobile/otp/verify")
    suspend fun verifyMobileOtp(@Body map: Map<String, String>): retrofit2.Response<Response<Any>>
}
