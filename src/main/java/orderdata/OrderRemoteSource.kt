package orderdata

import android.content.Context
import app.cart.CommerceUrlBuilder
import base.BaseRepository
import com.dallenia.ecommerce.order.endpoint.OrderEndPoint

/** The shop's order calls, each reply wrapped in a Resource. */
class OrderRemoteSource(private val endPoint: OrderEndPoint, private val context: Context) : BaseRepository() {

    suspend fun fetchOrders() = handleResponse(endPoint.getOrders(CommerceUrlBuilder.buildV1Url(context, "orders")))

    suspend fun fetchOrderDetails(orderId: String?) =
        handleResponse(endPoint.getOrderDetails(CommerceUrlBuilder.buildV1Url(context, "orders/$orderId")))
}
