/*
 * A suspend call that fetches the tools for a given type and returns the raw Retrofit Response.
 */
package com.dallenia.community.endpoints

import com.dallenia.community.data.dtos.HomeScreenToolsResponse
import com.dallenia.utils.network.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MenuToolsEndPoints {

    /**
     * <p>Base Url postfix: tools</p>
     */
    @GET("tools")
    suspend fun fetchMenuTools(@Query("type") type: String): retrofit2.Response<Response<HomeScreenToolsResponse>>
}
