/*
 * Checks that BaseViewModel.makeApiCall routes each Resource that networkCall returns to its own
 * callback. Success goes to onSuccess with the response data, Error to onError with the response
 * message, and Failure to onFailure with its Throwable. outcome() records which callback ran as a
 * short label so each case becomes one string compare.
 */
package resource

import app.ecommerce.address.BaseViewModel
import com.dallenia.utils.network.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourceTest {
    private val viewModel = object : BaseViewModel<Unit>(RuntimeEnvironment.getApplication()) {}

    /** What makeApiCall hands on for the given outcome of the call. */
    private fun outcome(result: Resource<Response<String>>): String {
        // The latch lets outcome wait up to 5 seconds for whichever callback runs, since it may
        // run after makeApiCall returns; if none does, the await returns false and the assert
        // fails.
        val done = CountDownLatch(1)
        var seen = ""
        viewModel.makeApiCall<String>(
            onOffline = { seen = "offline"; done.countDown() },
            onFailure = { seen = "failure ${it.message}"; done.countDown() },
            onError = { seen = "error $it"; done.countDown() },
            onSuccess = { seen = "success $it"; done.countDown() },
            networkCall = { result }
        )
        assertTrue(done.await(5, TimeUnit.SECONDS))
        return seen
    }

    @Test
    fun eachStateReachesItsOwnCallback() {
        // onSuccess is handed the data inside the Response, here "tips".
        assertEquals("success tips", outcome(Success(Response("tips"))))
        // The Response has null data, and onError is handed the message set on it.
        assertEquals("error Not allowed", outcome(Error(Response<String>(null).apply { message = "Not allowed" })))
        // onFailure is handed the Throwable, whose message is printed.
        assertEquals("failure timeout", outcome(Failure(Throwable("timeout"))))
    }
}
