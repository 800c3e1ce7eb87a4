package customer

import app.cart.ActionCallback
import app.cart.CartPrefs
import com.dallenia.ecommerce.customer.data.models.CustomerData
import com.dallenia.utils.network.Response
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.CustomerRepository
import resource.Success

object CustomerManager {

    /**
     * Create commerce customer.
     * If the parameter commerce_user_id is found in the customer response, it is stored and success is reported.
     * Otherwise onStart is reported; any exception reports failure.
     * @param context the context used to store the commerce user id.
     * @param viewModelScope the scope the request is launched in.
     * @param customerRepository the customer repository.
     * @param listener the listener for start, success and failure callbacks of the API.
     */
    fun createCommerceCustomer(
        context: android.content.Context,
        viewModelScope: CoroutineScope,
        customerRepository: CustomerRepository,
        listener: ActionCallback
    ) {
        // Only exceptions thrown inside the coroutine reach this handler, so onFailure means a
        // thrown error; a non-Success result is reported through onStart instead.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            listener.onFailure()
        }

        // All listener callbacks run on the IO dispatcher, so a listener must switch to the main
        // thread before touching UI.
        viewModelScope.launch(context = Dispatchers.IO + coroutineExceptionHandler) {
            val customerDataResponse = customerRepository.createCommerceCustomer()
            if (customerDataResponse is Success) {
                // Unchecked cast: if data holds another type, the resulting ClassCastException
                // goes to the handler and reports onFailure.
                if ((customerDataResponse.data as Response<CustomerData?>).data?.commerceUserId != null) {
                    // The id is stored before onSuccess, so the listener can read it from
                    // CartPrefs in that callback.
                    CartPrefs.setCommerceUserId(
                        context,
                        (customerDataResponse.data as Response<CustomerData?>).data?.commerceUserId
                    )
                    listener.onSuccess()
                } else {
                    // A Success without a commerceUserId is reported the same way as a non-Success
                    // result.
                    listener.onStart()
                }
            } else {
                listener.onStart()
            }
        }
    }


    /**
     * Verify if the commerce customer is created.
     * If the parameter commerce_user_id is found in the customer response, success is reported.
     * Otherwise onStart is reported; any exception reports failure.
     * @param viewModelScope the scope the request is launched in.
     * @param customerRepository the customer repository.
     * @param listener the listener for start, success and failure callbacks of the API.
     */
    fun verifyCommerceCustomer(
        viewModelScope: CoroutineScope,
        customerRepository: CustomerRepository,
        listener: ActionCallback
    ) {
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, _ ->
            listener.onFailure()
        }

        viewModelScope.launch(context = Dispatchers.IO + coroutineExceptionHandler) {

            // Unlike creation, verification never stores the returned id; it only reports whether
            // one is present.
            val customerDataResponse = customerRepository.verifyCommerceCustomer()
            if (customerDataResponse is Success) {
                if ((customerDataResponse.data as Response<CustomerData?>).data?.commerceUserId != null) {
                    listener.onSuccess()
                } else listener.onStart()
            } else {
                listener.onStart()
            }
        }
    }
}
