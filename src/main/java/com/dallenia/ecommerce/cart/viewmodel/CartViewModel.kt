package com.dallenia.ecommerce.cart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cart2.CartRepository
import app.common2.ConsumableValue
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.utils.network.Response
import kotlinx.coroutines.launch
import resource.Resource

/**
 * The cart's calls. Each result is handed out once, paired with whether it came from a load (true:
 * a failure replaces the list) or from a change to the cart (false: the list stays).
 */
class CartViewModel(private val cartRepository: CartRepository) : ViewModel() {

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
}
