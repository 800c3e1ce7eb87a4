/*
 * Wraps each cart call in one of three results: Success when the HTTP call succeeds and its body
 * reports isSuccess, Error carrying the body when the call succeeds but the body does not, and
 * Failure carrying a Throwable built from the error body text otherwise. Each method builds its
 * URL from the Context through CommerceUrlBuilder and hands it, with any request data, to
 * CartEndPoint. The methods share no state, so they can be called in any order.
 */
package app.cart2

import android.content.Context
import app.cart.CommerceUrlBuilder
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.cart.endpoint.CartEndPoint
import com.dallenia.utils.network.Response

class CartNetworkRepository(
    private val cartEndPoint: CartEndPoint,
    private val context: Context
) {
    /**
     * The map is passed through unchanged as the request data for the cart/add-item address.
     */
    suspend fun addProductToCart(map: HashMap<String, String?>): Resource<Response<CartDataResponse>> =
        cartEndPoint.addProductToCart(map, CommerceUrlBuilder.buildV2Url(context, "cart/add-item"))
            .run {
                if (isSuccessful) {
                    if (body()?.isSuccess == true) {
                        Success(body()!!)
                    } else {
                        Error(body()!!)
                    }
                } else {
                    // When the response has no error body, the Throwable's message is null.
                    Failure(Throwable(errorBody()?.string()))
                }
            }

    suspend fun fetchCartItems(): Resource<Response<CartDataResponse>> =
        cartEndPoint.fetchCartItems(CommerceUrlBuilder.buildV2Url(context, "cart")).run {
            if (isSuccessful) {
                if (body()?.isSuccess == true) {
                    Success(body()!!)
                } else {
                    Error(body()!!)
                }
            } else {
                Failure(Throwable(errorBody()?.string()))
            }
        }

    suspend fun removeCartItem(cartId: String?): Resource<Response<CartDataResponse>> =
        cartEndPoint.removeCartItem(CommerceUrlBuilder.buildV2Url(context, "cart/item/") + cartId).run {
            if (isSuccessful) {
                if (body()?.isSuccess == true) {
                    Success(body()!!)
                } else {
                    Error(body()!!)
                }
            } else {
                Failure(Throwable(errorBody()?.string()))
            }
        }

    suspend fun updateItemQuantity(
        hashMap: HashMap<String, String>,
        id: String?
    ): Resource<Response<CartDataResponse>> = cartEndPoint.updateItemQuantity(
        hashMap,
        CommerceUrlBuilder.buildV2Url(context, "cart/item/") + id
    ).run {
        if (isSuccessful) {
            if (body()?.isSuccess == true) {
                Success(body()!!)
            } else {
                Error(body()!!)
            }
        } else {
            Failure(Throwable(errorBody()?.string()))
        }
    }

    /** The shop's state for the user (store/config), with the user's shop id. */
    suspend fun fetchCartConfigData(): Resource<Response<CartConfigResponse>> =
        cartEndPoint.fetchCartConfigData(CommerceUrlBuilder.buildV1Url(context, "store/config")).run {
            // Unlike the cart calls, this one builds its address with the V1 builder, and the body
            // here is a CartConfigResponse.
            if (isSuccessful) {
                if (body()?.isSuccess == true) Success(body()!!) else Error(body()!!)
            } else {
                Failure(Throwable(errorBody()?.string()))
            }
        }
}
