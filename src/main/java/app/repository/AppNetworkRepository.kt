/*
 * Wraps five remote fetches (app config, cart config, two sticker lists and home-screen tools)
 * into a three-way Resource result. Each suspend method calls one endpoint once and then sorts the
 * outcome. A successful transport with a body whose isSuccess() is true gives Success. A body that
 * reports failure gives Error carrying that body. A missing body or an unsuccessful transport
 * gives Failure. The methods keep no mutable state, so they can be called in any order.
 */
package app.repository

import android.content.Context
import app.cart.CommerceUrlBuilder
import com.fenrero.dtos.AppConfigResponse
import com.velvovan.app.endpoint.AppEndPoint
import com.dallenia.community.data.dtos.HomeScreenToolsResponse
import com.dallenia.community.endpoints.CommunityPrivaRioEndPoint
import com.dallenia.community.endpoints.MenuToolsEndPoints
import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.ecommerce.cart.endpoint.CartEndPoint
import com.dallenia.privario.data.models.ParentTownStickerList
import com.dallenia.utils.network.Response
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

/**
 * The context is used only to build the cart config URL.
 */
class AppNetworkRepository(
    val endPoint: AppEndPoint,
    val cartEndPoint: CartEndPoint,
    val boothEndPoint: CommunityPrivaRioEndPoint,
    val menuToolsEndPoints: MenuToolsEndPoints,
    val context: Context
) {
    suspend fun fetchAppConfigData(): Resource<Response<AppConfigResponse>> {
        val response = endPoint.fetchAppConfigData()
        return if (response.isSuccessful) {
            // Comparing with true makes a null body count as not successful, so the else branch
            // must still tell a failing body (Error) apart from a missing one (Failure).
            if (response.body()?.isSuccess() == true)
                Success(response.body()!!)
            else
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
        } else {
            // body() is never inspected here; string interpolation gives the literal "null" if
            // errorBody() returns null.
            Failure(Throwable("${response.errorBody()}"))
        }
    }

    suspend fun fetchCartConfigData(): Resource<Response<CartConfigResponse>> {
        val cartConfigUrl = CommerceUrlBuilder.buildV1Url(context, "store/config")

        // The endpoint receives the full URL built above rather than a fixed relative path.
        val response = cartEndPoint.fetchCartConfigData(cartConfigUrl)
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess() == true)
                Success(response.body()!!)
            else
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
        } else {
            Failure(Throwable("${response.errorBody()}"))
        }
    }

    suspend fun fetchPrivaRioFramesStickers(): Resource<Response<ParentTownStickerList>> {
        // Same classification as fetchPrivaRioStickers; only the endpoint call that supplies the
        // sticker list differs.
        val response = boothEndPoint.fetchPrivaRioArtsFromServer()
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess() == true)
                Success(response.body()!!)
            else
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
        } else {
            Failure(Throwable("${response.errorBody()}"))
        }
    }

    suspend fun fetchPrivaRioStickers(): Resource<Response<ParentTownStickerList>> {
        val response = boothEndPoint.fetchStickerFromServer()
        return if (response.isSuccessful) {
            if (response.body()?.isSuccess() == true)
                Success(response.body()!!)
            else
                response.body()?.let { Error(it) } ?: Failure(Throwable("Response is NULL"))
        } else {
            Failure(Throwable("${response.errorBody()}"))
        }
    }

    /**
     * As in the other fetches, an HTTP 2xx with no body becomes Failure("Response is NULL").
     */
    suspend fun fetchToolsAndFiltersFromAPI(baseURL: String): Resource<Response<HomeScreenToolsResponse>> {
        // The caller chooses the host, because baseURL is forwarded unchanged.
        val response = menuToolsEndPoints.fetchMenuTools(baseURL)
        return if (response.isSuccessful) {
            // Reading the body once into a local lets the null check smart-cast it, so this method
            // needs none of the !! used by the other fetches.
            val responseObj = response.body()
            if (responseObj != null) {
                if (responseObj.isSuccess()) {
                    Success(responseObj)
                } else {
                    Error(responseObj)
                }
            } else {
                Failure(Throwable("Response is NULL"))
            }
        } else {
            Failure(Throwable("${response.errorBody()}"))
        }
    }
}
