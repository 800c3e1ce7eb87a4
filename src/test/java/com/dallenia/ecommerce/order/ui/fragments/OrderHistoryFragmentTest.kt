/*
 * Exercises the order history and order details screens against the stub server with a signed-in
 * session. Orders go through the cart repository and then the order endpoint, and screens start
 * from the intents that CoreApp.createIntent returns. Each screen's texts are gathered by
 * scrolling every row of its RecyclerView into view. Before each test the remote config defaults
 * are set, because the contact note the screens show comes from them.
 */
package com.dallenia.ecommerce.order.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.cart.CommerceUrlBuilder
import app.cart2.CartNetworkRepository
import app.cart2.CartRepository
import app.network.RetrofitFactory
import com.dallenia.ecommerce.cart.endpoint.CartEndPoint
import com.dallenia.ecommerce.order.ui.activities.TAPOrderDetailsActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.runBlocking
import orderapi.OrderEndpointProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import resource.Success
import server.StubServer
import testing.findText
import testing.texts

@RunWith(RobolectricTestRunner::class)
class OrderHistoryFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        // The home sets the remote config defaults at the start; the contact note comes from them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    @After
    fun stop() = server.stop()

    /** Orders the products (id to quantity) through the cart; by default two packs of wipes and a pack of diapers. */
    private fun order(vararg products: Pair<String, String> = arrayOf("101" to "2", "102" to "1")) = runBlocking {
        // The cart is built on a Retrofit CartEndPoint, so products go into the signed-in
        // session's cart on the stub server.
        val cart = CartRepository(CartNetworkRepository(RetrofitFactory.retrofit.create(CartEndPoint::class.java), app))
        products.forEach { (id, quantity) ->
            assertTrue(cart.addProductToCart(hashMapOf("id" to id, "quantity" to quantity)) is Success)
        }
        // The order is created from the cart as it stands, with a fixed customer note that the
        // history and details screens later show.
        val made = OrderEndpointProvider.createOrderEndpoint()
            .createOrder(CommerceUrlBuilder.buildV1Url(app, "orders"), hashMapOf("customer_note" to "Leave it at the door"))
        // Returns the id of the new order; a missing body or id throws here.
        made.body()!!.data.orderId!!
    }

    /** The texts of the screen, with those of every row of its list, each scrolled into view. */
    private fun shown(activity: Activity): List<String> {
        // If the screen has no RecyclerView, only the window's own texts are returned.
        val list = find(activity.window.decorView) ?: return texts(activity.window.decorView)
        // Each position is scrolled to and the looper drained so its row is bound; a row that is
        // still not laid out adds nothing.
        val rows = (0 until list.adapter!!.itemCount).flatMap { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.layoutManager!!.findViewByPosition(position)?.let { texts(it) } ?: emptyList()
        }
        // Rows visible in the window appear twice in the result, which does not affect the
        // contains checks.
        return texts(activity.window.decorView) + rows
    }

    /**
     * Depth-first search that returns the first RecyclerView found, checking view itself first.
     */
    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /** Starts the screen and waits until it shows the text. */
    @Suppress("UNCHECKED_CAST")
    private fun show(intent: Intent, text: String): Activity {
        // The activity class is loaded by name from the intent's component, so show can start
        // whatever screen the intent points at.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Tries up to 100 times, about 50 ms apart, draining the looper each time. It returns once
        // any collected text contains text.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shown(activity).any { it.contains(text) }) return activity
            Thread.sleep(50)
        }
        // The failure message lists everything that was shown, so a mismatch can be read from it.
        throw AssertionError("no \"$text\" in ${shown(activity)}")
    }

    @Test
    fun theHistoryShowsTheOrdersAndOpensAnOrdersDetails() {
        val orderId = order()
        // Waiting for the first product's name means the order rows have been bound.
        val history = show((app as CoreApp).createIntent(76), "Baby wipes, 80 sheets")
        val shown = shown(history)
        assertTrue(shown.contains("Previous orders (1)"))
        assertTrue(shown.contains("Order ID #$orderId"))
        assertTrue(shown.contains("Awaiting payment"))
        // The pending order's row shows the note it was given.
        assertTrue(shown.contains("Note: Leave it at the door"))
        // No shown text may contain the word null, so no missing value is printed as it is.
        assertFalse(shown.any { it.contains("null") })
        assertTrue(shown.contains("Diapers M, 34 pieces"))
        assertTrue(shown.any { it.startsWith("Questions about an order?") })

        // A tap on the order opens its details.
        find(history.window.decorView)!!.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        // The parent of the order id text is clicked as the order's row.
        val row = findText(history.window.decorView, "Order ID #$orderId")!!.parent as View
        row.performClick()
        // nextStartedActivity only holds the recorded intent, so show starts the details screen
        // from it afterwards.
        val next = shadowOf(history).nextStartedActivity
        assertEquals(TAPOrderDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(orderId.toString(), next.getStringExtra("order_id"))

        // The details screen counts as loaded once the customer note appears.
        val details = show(next, "Leave it at the door")
        val detailTexts = shown(details)
        assertTrue(detailTexts.contains("#$orderId"))
        assertTrue(detailTexts.containsAll(listOf("Order details", "Product details", "Shipping details", "Billing information", "Order summary")))
        assertTrue(detailTexts.contains("Rp 170,000"))
    }

    /** The history of one order of the product (id), shown from its top once the product's name is. */
    private fun historyOf(product: String, name: String): Activity {
        // Orders one unit of the given product.
        order(product to "1")
        val history = show((app as CoreApp).createIntent(76), name)
        // show scrolls through every row while collecting texts, so the list is put back at its
        // top before the row is searched.
        find(history.window.decorView)!!.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        return history
    }

    @Test
    fun aProductNoLongerInStockCanBeNeitherBoughtAgainNorReviewed() {
        val decor = historyOf("103", "Baby lotion, 200 ml").window.decorView
        // For product 103 the not-available notice's container is visible, and neither action's
        // text can be found.
        assertEquals(View.VISIBLE, (findText(decor, "This product is not available now")!!.parent as View).visibility)
        assertNull(findText(decor, "Buy again"))
        assertNull(findText(decor, "Write a review"))
    }

    @Test
    fun buyAgainOpensTheOrderedProductsPage() {
        val history = historyOf("201", "Glass bottle 240 ml")
        // The click records the product page's intent, and show waits until that page shows the
        // product's price.
        findText(history.window.decorView, "Buy again")!!.performClick()
        // The line item names its product by its id ("pid_201"); the product page shows that product with its price.
        val page = show(shadowOf(history).nextStartedActivity, "Rp 95,000")
        assertTrue(shown(page).contains("Glass bottle 240 ml"))
    }

    @Test
    fun withNoOrdersTheHistorySaysSo() {
        // No order is placed in this test, so this session's history is empty.
        val history = show((app as CoreApp).createIntent(76), "You have no orders yet")
        assertTrue(shown(history).contains("Previous orders (0)"))
        // The answer ends the loading: the progress is gone.
        assertEquals(View.GONE, history.findViewById<View>(R.id.progress_bar).visibility)
    }

    @Test
    fun theContactMenuOpensTheNoteWhoseEmailOptionWritesToTheShop() {
        val history = show((app as CoreApp).createIntent(76), "You have no orders yet")
        // The menu item opens the contact note dialog, whose Email option records a SENDTO intent
        // addressed to the shop.
        shadowOf(history).clickMenuItem(R.id.contact_note)
        shadowOf(Looper.getMainLooper()).idle()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "Email")!!.performClick()
        val mail = shadowOf(history).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertArrayEquals(arrayOf("support@store.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    /** With no app that takes the contact option, the history says so and stays open. */
    @Test
    fun aContactOptionThatNoAppHandlesShowsAMessage() {
        val history = show((app as CoreApp).createIntent(76), "You have no orders yet")
        // checkActivities(true) makes an activity start fail when no activity resolves the intent,
        // so the email option has no handler.
        shadowOf(app).checkActivities(true)
        shadowOf(history).clickMenuItem(R.id.contact_note)
        shadowOf(Looper.getMainLooper()).idle()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "Email")!!.performClick()
        // The failed start is shown as a toast with the recycler_something_went_wrong string, and
        // the history stays open.
        assertTrue(texts(ShadowToast.getLatestToast().view!!).contains(app.getString(R.string.recycler_something_went_wrong)))
        assertFalse(history.isFinishing)
    }
}
