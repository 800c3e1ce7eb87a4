/*
 * Retrofit interface for the home screen tools and the dashboard, with separate dashboard paths
 * and reply types for signed-in and guest users; each is a plain GET with no parameters.
 */
package com.dallenia.community.data.endpoints

import com.dallenia.community.data.models.DashBoardResponse
import com.dallenia.community.data.models.GuestUserDashBoardResponse
import com.dallenia.community.data.responses.HomeScreenToolsResponse
import com.dallenia.utils.network.Response
import io.reactivex.Observable
import retrofit2.http.GET

interface MenuToolsEndPoints {
    @GET("tools")
    fun fetchTools(): Observable<Response<HomeScreenToolsResponse>>

    @GET("user/profile/dashboard")
    fun fetchUserDashBoardData(): Observable<Response<DashBoardResponse>>

    /**
     * The guest path parses into GuestUserDashBoardResponse instead of DashBoardResponse.
     */
    @GET("user/profile/dashboard/logout")
    fun fetchGuestUserDashBoardData(): Observable<Response<GuestUserDashBoardResponse>>
}
