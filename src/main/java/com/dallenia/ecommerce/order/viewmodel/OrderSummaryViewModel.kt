package com.dallenia.ecommerce.order.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.repository.AddressNetworkRepository
import app.cart2.CartRepository
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.order.data.models.CreateOrderResponse
import com.dallenia.ecommerce.order.data.models.ShippingMethod
import com.dallenia.utils.network.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import orderdata.OrderRepository
import resource.Resource

/**
 * The order summary's calls: the account's billing addresses (fetched when collected), then the
 * shipping methods for the chosen address, changes to the cart and the order itself. Each result
 * goes out on its flow; a call that throws (no connection) comes as a Failure.
 */
class OrderSummaryViewModel(
    private val addressRepository: AddressNetworkRepository,
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository
) : ViewModel() {

    private val shippingMethods = MutableSharedFlow<Resource<Response<List<ShippingMethod>>>>(extraBufferCapacity = 1)
    private val cart = MutableSharedFlow<Resource<Response<CartDataResponse>>>(extraBufferCapacity = 1)
    private val order = MutableSharedFlow<Resource<Response<CreateOrderResponse>>>(extraBufferCapacity = 1)

    fun billingInfoFlow(): Flow<Resource<Response<List<BillingInformation>>>> =
        flow { emit(safely { addressRepository.fetchBillingAddress() }) }

    fun shippingMethodsFlow(): Flow<Resource<Response<List<ShippingMethod>>>> = shippingMethods

    fun cartFlow(): Flow<Resource<Response<CartDataResponse>>> = cart

    fun createOrderFlow(): Flow<Resource<Response<CreateOrderResponse>>> = order

    /** Null values (no cart yet) are left out of the query. */
    fun getShippingMethods(params: HashMap<String, String?>) = send(shippingMethods) {
        orderRepository.fetchShippingMethods(HashMap(params.filterValues { it != null }.mapValues { it.value!! }))
    }

    fun fetchCart() = send(cart) { cartRepository.fetchCartItems() }

    fun updateCartItem(params: HashMap<String, String>, itemKey: String?) = send(cart) { orderRepository.updateCartItem(params, itemKey) }

    fun removeCartItem(params: HashMap<String, String>, itemKey: String?) = send(cart) { orderRepository.removeCartItem(params, itemKey) }

    fun createOrder(params: HashMap<String, String>) = send(order) { orderRepository.createOrder(params) }

    private fun <T> send(into: MutableSharedFlow<Resource<T>>, call: suspend () -> Resource<T>) {
        viewModelScope.launch { into.emit(safely(call)) }
    }

    private suspend fun <T> safely(call: suspend () -> Resource<T>): Resource<T> =
        try { call() } catch (e: java.io.IOException) { Resource.Failure(e) }
}
