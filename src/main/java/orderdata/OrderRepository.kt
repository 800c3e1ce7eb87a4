package orderdata

/** The orders of the signed-in user, from the shop's backend. */
class OrderRepository(private val remoteSource: OrderRemoteSource) {

    suspend fun fetchOrders() = remoteSource.fetchOrders()

    suspend fun fetchOrderDetails(orderId: String?) = remoteSource.fetchOrderDetails(orderId)

    // checkout: the order summary's calls
    suspend fun fetchShippingMethods(params: HashMap<String, String>) = remoteSource.fetchShippingMethods(params)

    suspend fun createOrder(params: HashMap<String, String>) = remoteSource.createOrder(params)

    suspend fun updateCartItem(params: HashMap<String, String>, itemKey: String?) = remoteSource.updateCartItem(params, itemKey)

    suspend fun removeCartItem(params: HashMap<String, String>, itemKey: String?) = remoteSource.removeCartItem(params, itemKey)
}
