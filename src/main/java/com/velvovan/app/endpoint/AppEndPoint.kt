/*
 * Declares a Retrofit suspend GET on "config" that returns the HTTP response wrapping
 * Response<AppConfigResponse>.
 */
package com.velvovan.app.endpoint

import com.dallenia.utils.network.Response
import com.fenrero.dtos.AppConfigResponse
import retrofit2.http.GET

/**
 * The app-wide configuration the start fetches.
 */
interface AppEndPoint {

    @GET("config")
    suspend fun fetchAppConfigData(): retrofit2.Response<Response<AppConfigResponse>>
}
