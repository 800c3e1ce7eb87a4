package orderdata

/** The orders of the signed-in user, from the shop's backend. */
class OrderRepository(private val remoteSource: OrderRemoteSource) {

    suspend fun fetchOrders() = remoteSource.fetchOrders()

    suspend fun fetchOrderDetails(orderId: String?) = remoteSource.fetchOrderDetails(orderId)
}
