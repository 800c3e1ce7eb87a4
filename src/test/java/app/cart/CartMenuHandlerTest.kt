package app.cart

import androidx.appcompat.widget.Toolbar
import app.main.AppActivity
import com.dallenia.ecommerce.cart.ui.activities.TAPCartActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import app.prefs.TickledPrefs
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CartMenuHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun onceTheShopSaysItIsOpenTheHomesCartIconOpensTheCart() {
        FirebaseRemoteConfig::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("email", "parent@example.com")))
        fun cartItem(home: AppActivity) = home.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_cart)
        // The home's tools come in before the test ends, so no answer reaches the next test; on a
        // later start (the config's wheel version known) the config's answer keeps them stored.
        TickledPrefs.setWv(app, 1)
        fun toolsShown(home: AppActivity) = waitFor { texts(home.window.decorView).contains("Recipes") }

        // The home asks the shop for its config; the cart icon shows as soon as it answers.
        val home = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        waitFor { cartItem(home).isVisible }
        toolsShown(home)
        cartItem(home).actionView!!.performClick()
        assertEquals(TAPCartActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }
}
