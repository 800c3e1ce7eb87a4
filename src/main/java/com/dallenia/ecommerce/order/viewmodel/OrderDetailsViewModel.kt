/*
 * Loads one order's details and publishes the outcome through orderDetails. Both the success path
 * here and CoroutineErrorHandler write to that LiveData, so observers get either the repository's
 * Resource or a Failure when the fetch throws.
 */
package com.dallenia.ecommerce.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import com.dallenia.utils.network.Response
import app.common2.ConsumableValue
import orderdata.OrderRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resource.Resource

class OrderDetailsViewModel(private val repository: OrderRepository) : ViewModel() {
    val orderDetails = MutableLiveData<ConsumableValue<Resource<Response<OrderDetailsResponse>>>>()

    fun fetchOrderDetails(
        orderId: String?
    ) {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the view
        // model is cleared. Each call starts its own coroutine and does not cancel an earlier one,
        // so results arrive in the order the calls finish.
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler(
            CoroutineExceptionHandler.Key,
            this@OrderDetailsViewModel
        )) {
            // postValue is needed off the main thread. If several values are posted before the
            // main thread runs, LiveData delivers only the latest.
            orderDetails.postValue(ConsumableValue(repository.fetchOrderDetails(orderId)))
        }
    }
}
