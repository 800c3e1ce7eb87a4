/*
 * Base view model that tracks a count of calls in flight, queues one-shot events for the screen
 * and runs network calls through makeApiCall. makeApiCall checks connectivity first, then launches
 * on the IO dispatcher with an exception handler and sends the Resource result to the success,
 * failure or error callback. By default the count goes up before the call and down either after it
 * returns or in the exception handler, so each call nets to zero. performRequest and launchRequest
 * pass their arguments to makeApiCall by position, so the position sets the role, not the name:
 * for example, launchRequest's noNetworkEvent fills beforeCall.
 */
package app.ecommerce.address

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common2.NetworkUtils
import app.log.Logger
import com.dallenia.utils.network.Response
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

abstract class BaseViewModel<E>(context: Application): ViewModel() {

    val application: Application = context

    /**
     * Nothing here clamps the count, so it stays correct only while every increment is paired with
     * exactly one decrement.
     */
    private val pendingCount = MutableStateFlow(0)
    val pendingCountFlow: StateFlow<Int> get() = pendingCount.asStateFlow()

    /**
     * With UNLIMITED capacity, send never waits for a reader. Events sent before the screen
     * collects are buffered, and receiveAsFlow gives each event to a single collector.
     */
    private val events = Channel<E>(Channel.UNLIMITED)
    val eventFlow: Flow<E> get() = events.receiveAsFlow()


    /**
     * Checked again on each read, so it reflects connectivity at the moment of the call.
     */
    val isOffline: Boolean get() {
        return !NetworkUtils.isNetworkAvailable(application)
    }
    fun incrementPending() { pendingCount.update { it + 1 } }
    fun decrementPending() { pendingCount.update { it - 1 } }
    /**
     * send is a suspend function, so it is launched in viewModelScope. Once that scope is
     * cancelled, new events are no longer sent.
     */
    fun dispatchEvent(event: E) {
        viewModelScope.launch { events.send(event) }
    }


    /**
     * Every exception is passed to handler, but only non-cancellation ones are logged. The message
     * falls back to a fixed text when the exception has none.
     */
    fun createErrorHandler(handler: ((Throwable) -> Unit)?): CoroutineExceptionHandler {
        return object : AbstractCoroutineContextElement(key = CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, e: Throwable) {
                if (e !is CancellationException) {
                    Logger.error(this@BaseViewModel::class.java.simpleName, e.message?: "Exception occurred while making api request",e)
                }
                handler?.invoke(e)
            }
        }
    }

    /**
     * Offline, only onOffline runs and nothing is launched. Online, the call and every callback
     * run on an IO thread, not the main thread. With the defaults, the count goes 0 to 1 in
     * beforeCall, then back to 0 in afterCall or, if networkCall throws, in onErrorWithHandler.
     */
    fun <T> makeApiCall(
        onOffline         : (() -> Unit)?,
        onErrorWithHandler: ((Throwable) -> Unit)?                = { decrementPending() },
        beforeCall        : (() -> Unit)?                         = { incrementPending() },
        afterCall         : (() -> Unit)?                         = { decrementPending() },
        onFailure         : (Throwable) -> Unit,
        onError           : (String?) -> Unit,
        onSuccess         : (T) -> Unit,
        networkCall       : suspend () -> Resource<Response<T>>
    ) {
        // 1. Check network synchronously
        if (isOffline) {
            // When onOffline is null, an offline call does nothing at all.
            onOffline?.invoke()
            return
        }

        // 2. Error handler
        val handler = createErrorHandler(onErrorWithHandler)

        // 3. Launch on IO
        viewModelScope.launch(handler + Dispatchers.IO) {

            beforeCall?.invoke()
            // If this throws, afterCall and the result callbacks are skipped and the exception
            // goes to the handler instead.
            val result = networkCall()
            afterCall?.invoke()

            // Success unwraps the Response's own data. Error passes the Response's message, or
            // null when the Error holds no Response.
            when (result) {
                is Success -> onSuccess(result.data.data)
                is Failure -> onFailure(result.throwable)
                is Error   -> onError(result.data?.message)
            }
        }
    }

    fun getAppContext(): Application = application

    /** Marks a call in progress, as the screen's loader shows it. */
    fun showProgress() = incrementPending()

    /**
     * Must pair with an earlier showProgress or incrementPending call, for the same reason as the
     * count above.
     */
    fun hideProgress() = decrementPending()

    /** makeApiCall under the names the address screens call it by. */
    fun <T> performRequest(
        onNoInternet: (() -> Unit)?,
        onError: ((Throwable) -> Unit)? = { decrementPending() },
        onStart: (() -> Unit)? = { incrementPending() },
        onComplete: (() -> Unit)? = { decrementPending() },
        onFail: (Throwable) -> Unit,
        onFailWithMessage: (String?) -> Unit,
        onSuccessData: (T) -> Unit,
        networkCall: suspend () -> Resource<Response<T>>
    ) = makeApiCall(onNoInternet, onError, onStart, onComplete, onFail, onFailWithMessage, onSuccessData, networkCall)

}

/** makeApiCall under the names the billing form's view model calls it by (inFlight: offline). */
fun <E, T> BaseViewModel<E>.performRequest(
    inFlight: (() -> Unit)?,
    onError: ((Throwable) -> Unit)? = { decrementPending() },
    onStart: (() -> Unit)? = { incrementPending() },
    onComplete: (() -> Unit)? = { decrementPending() },
    error: (Throwable) -> Unit,
    failure: (String?) -> Unit,
    success: (T) -> Unit,
    networkCall: suspend () -> Resource<Response<T>>
) = makeApiCall(inFlight, onError, onStart, onComplete, error, failure, success, networkCall)

/**
 * makeApiCall under the names the shipping form's view model calls it by: requestEvent is what
 * happens offline; the pin code lookup nulls the other three to keep the progress count out of it.
 */
fun <E, T> BaseViewModel<E>.launchRequest(
    requestEvent: (() -> Unit)?,
    errorEvent: ((Throwable) -> Unit)? = { decrementPending() },
    noNetworkEvent: (() -> Unit)? = { incrementPending() },
    removeEvent: (() -> Unit)? = { decrementPending() },
    responseFailedEvent: (Throwable) -> Unit,
    errorResponseEvent: (String?) -> Unit,
    success: (T) -> Unit,
    networkCall: suspend () -> Resource<Response<T>>
) = makeApiCall(requestEvent, errorEvent, noNetworkEvent, removeEvent, responseFailedEvent, errorResponseEvent, success, networkCall)
