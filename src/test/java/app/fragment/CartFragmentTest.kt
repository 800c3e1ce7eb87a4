/*
 * Drives the cart screen against a StubServer on port 8080. The test signs in a session, adds
 * product 101 with quantity 2 through CartRepository, and then starts the activity named by
 * app.createIntent(74). It waits for the product and its total, clicks plus and waits for the new
 * quantity. It then clicks remove, finds Yes in a DialogFragment that is a child of one of the
 * activity's fragments, and waits for the empty cart text.
 */
package app.fragment

import android.view.View
import android.widget.TextView
import app.cart2.CartNetworkRepository
import app.cart2.CartRepository
import cartapi.CartEndPointProvider
import core.CoreApp
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StubServer
import testing.texts
import testing.views
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val app = RuntimeEnvironment.getApplication() as CoreApp

    @After
    fun stop() = server.stop()

    /**
     * The h1200dp qualifier gives a tall screen, so more of the cart fits in the window, because
     * views that a list has not laid out cannot be found by the searches below.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    fun theCartListsWhatWasAddedChangesItsQuantityAndRemovesAnItemOnceConfirmed() {
        app.setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        runBlocking {
            CartRepository(CartNetworkRepository(CartEndPointProvider.provide(), RuntimeEnvironment.getApplication()))
                .addProductToCart(hashMapOf("id" to "101", "quantity" to "2"))
        }
        // The activity class is looked up by name from the intent's component, because the test
        // holds no direct reference to it.
        val activity = Robolectric.buildActivity(Class.forName(app.createIntent(74).component!!.className) as Class<android.app.Activity>).setup().get()
        val root = activity.window.decorView
        waitFor { texts(root).contains("Baby wipes, 80 sheets") }
        assertTrue(texts(root).contains("Total products (1)"))

        // One more: the server keeps the new quantity and the cart shows it.
        views(root).first { it.contentDescription == "+" }.performClick()
        waitFor { texts(root).contains("3") }

        // Removing asks first; "Yes" removes the item and the empty cart shows.
        views(root).first { it.id == com.velvovan.app.R.id.img_remove }.performClick()
        lateinit var yes: View
        // The confirmation is searched for again on each pass of the wait, because it is a child
        // of a fragment and appears only after the click has been processed.
        waitFor {
            val dialogs = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
                .flatMap { it.childFragmentManager.fragments }.filterIsInstance<androidx.fragment.app.DialogFragment>()
            val found = dialogs.flatMap { d -> d.view?.let(::views) ?: emptyList() }
                .firstOrNull { it is TextView && it.text.toString() == "Yes" }
            if (found != null) yes = found
            found != null
        }
        yes.performClick()
        waitFor { texts(root).contains("Your cart is empty") }
    }
}
