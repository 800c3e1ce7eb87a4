/*
 * Saves one shipping address for a signed-in session directly through AddressNetworkRepository,
 * then opens AddressManagementActivity with a null argument. It checks that the screen lists that
 * address, has the expected title, and marks the address step as the current checkout step. The
 * address is saved before the activity starts, so the screen's first fetch already contains it.
 */
package com.dallenia.ecommerce.address.ui.activities

import android.widget.TextView
import app.address.AddressEndPointProvider
import app.address.repository.AddressNetworkRepository
import com.dallenia.ecommerce.order.ui.viewholders.widget.CheckoutFlowProgressView
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AddressManagementActivityTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    @Test
    fun theAddressStepListsTheSavedAddressesAsTheCheckoutsFirstStep() {
        (context as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        // runBlocking makes the save finish before the activity is built.
        runBlocking {
            AddressNetworkRepository(context, AddressEndPointProvider.provide()).saveShippingAddress(context, hashMapOf(
                "full_name" to "Ana Parent", "mobile_number" to "812345678", "address_field" to "12 Jalan Mawar",
                "sub_district" to "Menteng", "district" to "Jakarta Pusat", "postal_code" to "10310", "province" to "DKI Jakarta", "country" to "Indonesia"))
        }
        val activity = Robolectric.buildActivity(AddressManagementActivity::class.java,
            AddressManagementActivity.createIntent(context, null)).setup().get()
        val root = activity.window.decorView
        // The list comes from the view model the component makes under the address key.
        waitFor { texts(root).any { it.contains("12 Jalan Mawar") } }
        assertEquals("Shipping details", activity.title)
        // views is used twice here. It first scans the whole window to find the progress view,
        // then scans that view to collect its TextView step labels.
        val steps = views(views(root).first { it is CheckoutFlowProgressView }).filterIsInstance<TextView>()
        // The labels appear in this order, and only the first step is activated.
        assertEquals(listOf("Address" to true, "Summary" to false, "Payment" to false), steps.map { it.text.toString() to it.isActivated })
    }
}
