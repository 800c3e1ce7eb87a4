/*
 * Declares a Retrofit request that posts a device registration body and returns the HTTP response,
 * which wraps the app's own response envelope.
 */
package com.dallenia.utils.attribution

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface AttributionTrackerEndpoint {

    @POST
    suspend fun postRegisterDevice(
        @Body body: AttributionRegisterDeviceRequestBody,
        @Url
        url: String = "https://api.service.example/attribution/api/device/register"
    ): Response<com.dallenia.utils.network.Response<AttributionRegisterDeviceResponse>>
}
