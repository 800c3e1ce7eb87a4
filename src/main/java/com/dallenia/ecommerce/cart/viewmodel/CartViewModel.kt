package com.dallenia.ecommerce.cart.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart.CartPrefs
import app.cart2.CartRepository
import cart.CartListener
import app.common2.ConsumableValue
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.launch
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success
import result.ApiError
import result.ApiFailure
import result.ApiResult
import result.ApiSuccess

/**
 * The cart's calls. Each result is handed out once, paired with whether it came from a load (true:
 * a failure replaces the list) or from a change to the cart (false: the list stays).
 */
class CartViewModel(private val cartRepository: CartRepository, private val context: Context) : ViewModel() {

    private val loadResult = MutableLiveData<ConsumableValue<Pair<Boolean, Resource<Response<CartDataResponse>>>>>()
    private val updateResult = MutableLiveData<ConsumableValue<Pair<Boolean, Resource<Response<CartDataResponse>>>>>()

    fun cartLoadResult(): LiveData<ConsumableValue<Pair<Boolean, Resource<Response<CartDataResponse>>>>> = loadResult

    fun cartUpdateResult(): LiveData<ConsumableValue<Pair<Boolean, Resource<Response<CartDataResponse>>>>> = updateResult

    fun loadCart() {
        viewModelScope.launch { loadResult.value = ConsumableValue(Pair(true, cartRepository.fetchCartItems())) }
    }

    fun updateQuantity(quantity: MutableMap<String, String>, itemKey: String?) {
        viewModelScope.launch {
            updateResult.value = ConsumableValue(Pair(false, cartRepository.updateItemQuantity(HashMap(quantity), itemKey)))
        }
    }

    fun removeItem(itemKey: String?) {
        viewModelScope.launch { updateResult.value = ConsumableValue(Pair(false, cartRepository.removeCartItem(itemKey))) }
    }

    private val addResult = MutableLiveData<ConsumableValue<ApiResult<Response<CartDataResponse>>>>()

    fun getAddCartItemsResponse(): LiveData<ConsumableValue<ApiResult<Response<CartDataResponse>>>> = addResult

    /** Adds a product ("id", "quantity") to the cart. */
    fun addCartItems(item: HashMap<String, String?>) {
        viewModelScope.launch {
            addResult.value = ConsumableValue(when (val result = cartRepository.addProductToCart(item)) {
                is Success -> ApiSuccess(result.data)
                is Error -> ApiError(result.data)
                is Failure -> ApiFailure(result.throwable)
                else -> ApiFailure(IllegalStateException())
            })
        }
    }

    /** Gets the user's shop id from the shop's config; without one the listener is to create it. */
    fun fetchCommerceToken(listener: CartListener) = fetchCommerceUserId(listener::onStart, listener)

    /** The shop makes the user's id with the config; once it has one it is stored. */
    fun createCommerceUser(context: Context, listener: CartListener) = fetchCommerceUserId(listener::onFailure, listener)

    private fun fetchCommerceUserId(withoutId: () -> Unit, listener: CartListener) {
        viewModelScope.launch {
            val id = (cartRepository.fetchCartConfigData() as? Success)?.data?.data?.commerceUserId
            if (id.isNullOrEmpty()) {
                withoutId()
            } else {
                CartPrefs.setCommerceUserId(context, id)
                listener.onSuccess()
            }
        }
    }
}
