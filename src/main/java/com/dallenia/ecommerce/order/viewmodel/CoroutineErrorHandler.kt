/*
 * Coroutine context element that turns any uncaught exception in a coroutine carrying it into a
 * Failure on the view model's order details LiveData. Observers therefore receive errors the same
 * way as normal results. It registers under the key it is given, which callers pass as
 * CoroutineExceptionHandler.Key so the coroutine machinery finds it.
 */
package com.dallenia.ecommerce.order.viewmodel

import app.common2.ConsumableValue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import resource.Failure

class CoroutineErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: OrderDetailsViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // postValue is used because the failing coroutine may run on a background thread.
        viewModel.orderDetails.postValue(ConsumableValue(Failure(exception)))
    }
}
