/*
 * Each property builds a new service proxy from the shared Retrofit on every read, since the
 * getters call create each time, so callers that use a service often should keep the reference.
 */
package app.endpoints

import com.velvovan.app.endpoint.AppEndPoint
import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint
import com.dallenia.community.endpoints.MenuToolsEndPoints
import app.network.RetrofitFactory

/**
 * Creates end point services through Retrofit
 */
object ApiEndPoints {

    val appEndPoint: AppEndPoint
        get() = RetrofitFactory.retrofit.create(AppEndPoint::class.java)

    val communityPrivaRioEndPoint: CommunityPrivaRioEndPoint
        get() = RetrofitFactory.retrofit.create(CommunityPrivaRioEndPoint::class.java)

    val menuToolsEndPoint: MenuToolsEndPoints get() =
        RetrofitFactory.retrofit.create(MenuToolsEndPoints::class.java)
}
