package com.dallenia.ecommerce.address.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressEndPointProvider
import app.address.repository.AddressNetworkRepository
import app.cart2.CartNetworkRepository
import app.cart2.CartRepository
import cartapi.CartEndPointProvider
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity
import com.dallenia.ecommerce.payment.ui.activities.TAPPaymentOptionsActivity
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.runBlocking
import orderdata.OrderRemoteSource
import orderdata.OrderRepository
import orderapi.OrderEndpointProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resource.Success
import server.StubServer
import testing.findText
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CheckoutTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val context = RuntimeEnvironment.getApplication()
    private val app = context as CoreApp

    @After
    fun stop() = server.stop()

    private fun started(activity: Activity): Intent {
        lateinit var intent: Intent
        waitFor { shadowOf(activity).nextStartedActivityForResult?.intent?.also { intent = it } != null }
        return intent
    }

    /** Signs in with a product in the cart and an address saved, checks the cart out and goes on to the summary. */
    private fun openSummary(): Activity {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        runBlocking {
            CartRepository(CartNetworkRepository(CartEndPointProvider.provide(), context)).addProductToCart(hashMapOf("id" to "101", "quantity" to "2"))
            AddressNetworkRepository(context, AddressEndPointProvider.provide()).saveShippingAddress(context, hashMapOf(
                "full_name" to "Ana Parent", "mobile_number" to "812345678", "address_field" to "12 Jalan Mawar",
                "sub_district" to "Menteng", "district" to "Jakarta Pusat", "postal_code" to "10310", "province" to "DKI Jakarta", "country" to "Indonesia"))
        }
        val cart = Robolectric.buildActivity(Class.forName(app.createIntent(74).component!!.className) as Class<Activity>).setup().get()
        waitFor { findText(cart.window.decorView, "Proceed to checkout")?.isShown == true }
        findText(cart.window.decorView, "Proceed to checkout")!!.performClick()

        // The address step lists the saved address, picked; Continue goes on with it to the summary.
        val addresses = Robolectric.buildActivity(AddressManagementActivity::class.java, started(cart)).setup().get()
        waitFor { texts(addresses.window.decorView).any { it.contains("12 Jalan Mawar") } }
        views(addresses.window.decorView).first { it.id == R.id.continue_button }.performClick()
        return Robolectric.buildActivity(TAPOrderSummaryActivity::class.java, started(addresses)).setup().get()
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theCartChecksOutToTheSavedAddressAndPlacesTheOrderWithThePickedShippingMethod() {
        // The summary shows the address and the cart's product; its total is the cart's (2 x Rp 25,000)
        // and the first shipping method's price (Rp 15,000).
        val summary = openSummary()
        val root = summary.window.decorView
        waitFor { texts(root).contains("Total: Rp 65,000") }
        assertTrue(texts(root).any { it.contains("12 Jalan Mawar") })
        assertTrue(texts(root).contains("Baby wipes, 80 sheets"))
        // The express method (Rp 35,000) picked instead.
        var express: View = findText(root, "Express delivery (next day)")!!
        while (!express.hasOnClickListeners()) express = express.parent as View
        express.performClick()
        assertTrue(texts(root).contains("Total: Rp 85,000"))
        views(root).first { it.id == R.id.btn_add }.performClick()

        // Placing the order orders the cart and opens its payment.
        val payment = started(summary)
        assertEquals(TAPPaymentOptionsActivity::class.java.name, payment.component!!.className)
        val orders = runBlocking { OrderRepository(OrderRemoteSource(OrderEndpointProvider.createOrderEndpoint(), context)).fetchOrders() }
        val placed = (orders as Success).data.data!!.single()
        assertEquals(placed.id, payment.getIntExtra("ORDER_ID", 0))

        // The order's page shows the delivery fee, the total with it, and the address as shipping and billing address.
        val details = Robolectric.buildActivity(Class.forName(app.createIntent(75).component!!.className) as Class<Activity>,
            app.createIntent(75).putExtra("order_id", placed.id.toString())).setup().get().window.decorView
        waitFor { texts(details).containsAll(listOf("Rp 85,000", "Order summary")) }
        assertEquals(2, texts(details).count { it.contains("12 Jalan Mawar") })
        views(details).filterIsInstance<RecyclerView>().first().let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        waitFor { texts(details).contains("Rp 35,000") }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun aBillingAddressAddedFromTheSummaryIsSavedAndShownOnIt() {
        val root = openSummary().window.decorView
        waitFor { texts(root).contains("Total: Rp 65,000") }
        views(root).first { it.id == R.id.txt_add_billing }.performClick()

        waitFor { views(root).any { it is EditText && it.hint == "Address" } }
        val inputs = views(root).filterIsInstance<EditText>()
        listOf("Jl. Kenanga 5", "Kebayoran", "Jakarta Selatan", "12110", "DKI Jakarta", "Indonesia")
            .forEachIndexed { i, text -> inputs[i].setText(text) }
        views(root).first { it.id == R.id.btnSaveNext }.performClick()

        // Saved: the summary comes back with it as the billing address.
        waitFor { texts(root).any { it.startsWith("Jl. Kenanga 5, Kebayoran") } }
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun theSummaryKeepsItsShippingMethodsAfterAQuantityChange() {
        val root = openSummary().window.decorView
        waitFor { texts(root).contains("Total: Rp 65,000") }

        // One more wipes: the changed cart comes back with the address's shipping methods, so the summary
        // still shows its delivery and the total is 3 x Rp 25,000 and the first method's Rp 15,000.
        views(root).first { it.contentDescription == "+" }.performClick()
        waitFor { texts(root).contains("Total: Rp 90,000") }
        assertTrue(texts(root).containsAll(listOf("3", "Shipping information", "Delivery fees")))
    }
}
