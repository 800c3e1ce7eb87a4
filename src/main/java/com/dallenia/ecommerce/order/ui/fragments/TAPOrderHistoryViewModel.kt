/*
 * Holds the user's order list for the history screen. getOrders runs the repository fetch through
 * the base class's makeApiCall. A success is published through the orderList state flow, while
 * offline and failure cases are sent as ViewState events.
 */
package com.dallenia.ecommerce.order.ui.fragments

import android.app.Application
import app.ecommerce.address.BaseViewModel
import com.velvovan.app.R.string as AppStrings
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import app.common.ResourceText
import app.common.StringText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import orderdata.OrderRepository

class TAPOrderHistoryViewModel(
    context: Application,
    private val repository: OrderRepository
) : BaseViewModel<ViewState>(context) {
    /**
     * null means no fetch has succeeded yet, while an empty list means the fetch returned no
     * orders.
     */
    private val orders: MutableStateFlow<List<OrderDetailsResponse>?> = MutableStateFlow(null)
    val orderList: StateFlow<List<OrderDetailsResponse>?>
        get() = orders.asStateFlow()

    fun getOrders() {
        // When offline, a Loading state is dispatched.
        makeApiCall(
            onOffline = {
                dispatchEvent(ViewState.Loading)
            },
            null,
            null,
            null,
            // Failure with an exception
            {
                dispatchEvent(ViewState.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
            },
            onError = { error ->
                if (error == null) {
                    dispatchEvent(ViewState.ShowError(ResourceText(AppStrings.recycler_something_went_wrong)))
                } else {
                    dispatchEvent(ViewState.ShowError(StringText(error)))
                }
            },
            onSuccess = { data ->
                orders.update { data ?: emptyList() }
            },
            networkCall = { repository.fetchOrders() }
        )
    }
}
