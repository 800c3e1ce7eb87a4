/*
 * Passes every cart call straight through to CartNetworkRepository with the same arguments and
 * returns its Resource unchanged, adding no caching, retries or state of its own; callers get the
 * Success, Error or Failure that the network layer built.
 */
package app.cart2

import resource.Resource
import com.dallenia.ecommerce.cart.data.models.CartConfigResponse
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.utils.network.Response

class CartRepository(private val networkRepository: CartNetworkRepository) {

    suspend fun addProductToCart(hashMap: HashMap<String, String?>): Resource<Response<CartDataResponse>> = networkRepository.addProductToCart(hashMap )

    suspend fun fetchCartItems(): Resource<Response<CartDataResponse>> = networkRepository.fetchCartItems()

    suspend fun removeCartItem(cartId: String?): Resource<Response<CartDataResponse>> = networkRepository.removeCartItem(cartId)

    suspend fun updateItemQuantity(
        hashMap: HashMap<String, String>,
        id: String?
    ): Resource<Response<CartDataResponse>> = networkRepository.updateItemQuantity(hashMap, id)

    suspend fun fetchCartConfigData(): Resource<Response<CartConfigResponse>> = networkRepository.fetchCartConfigData()
}
