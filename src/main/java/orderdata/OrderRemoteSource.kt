/*
 * Builds each order, checkout and cart endpoint URL from the context, passes it to the endpoint,
 * and hands the reply to the base class's handleResponse.
 */
package orderdata

import android.content.Context
import app.cart.CommerceUrlBuilder
import base.BaseRepository
import com.dallenia.ecommerce.order.endpoint.OrderEndPoint

/** The shop's order calls, each reply wrapped in a Resource. */
class OrderRemoteSource(private val endPoint: OrderEndPoint, private val context: Context) : BaseRepository() {

    /**
     * Listing orders and creating an order share the same v1 path and differ only in the endpoint
     * method called.
     */
    suspend fun fetchOrders() = handleResponse(endPoint.getOrders(CommerceUrlBuilder.buildV1Url(context, "orders")))

    suspend fun fetchOrderDetails(orderId: String?) =
        handleResponse(endPoint.getOrderDetails(CommerceUrlBuilder.buildV1Url(context, "orders/$orderId")))

    // checkout: the order summary's calls
    suspend fun fetchShippingMethods(params: HashMap<String, String>) =
        handleResponse(endPoint.fetchShippingMethod(CommerceUrlBuilder.buildV1Url(context, "shipping-methods"), params))

    suspend fun createOrder(params: HashMap<String, String>) =
        handleResponse(endPoint.createOrder(CommerceUrlBuilder.buildV1Url(context, "orders"), params))

    /**
     * Cart item calls use the v2 URL builder with the item key in the path; updateItemQuantity
     * takes the params before the URL.
     */
    suspend fun updateCartItem(params: HashMap<String, String>, itemKey: String?) =
        handleResponse(endPoint.updateItemQuantity(params, CommerceUrlBuilder.buildV2Url(context, "cart/item/$itemKey")))

    suspend fun removeCartItem(params: HashMap<String, String>, itemKey: String?) =
        handleResponse(endPoint.removeCartItem(CommerceUrlBuilder.buildV2Url(context, "cart/item/$itemKey"), params))
}
