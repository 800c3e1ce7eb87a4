/*
 * Checks, under Robolectric against a local stub server, how an incoming view link is routed to
 * the dynamic form screen and how that screen then fills in. The test signs a session in on the
 * server and registers the link processors on a plain activity. It then hands the link to the
 * helper and reads the intent the application was asked to start. Finally it builds that activity
 * from the same intent and waits for the form fragment's container to fill.
 */
package app.ids

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.deeplink2.DeepLinkHelper
import app.di2.DeeplinkHandler
import com.dallenia.vip.members.ui.activities.VIPDynamicFormActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import core.CoreApp
import dynamicform.fragment.DynamicFormFragment2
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
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DynamicFormLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh server on port
     * 8080 loaded from the data directory; stop() shuts it down afterwards.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A /dynamic/ link opens screen 70, the dynamic form at the link's address, drawn from the server's form. */
    @Test
    fun aDynamicFormLinkOpensItsForm() {
        // Remote config defaults are set from the XML resource before any routing, so the code
        // under test can read them.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        // A bare Activity is enough to launch from; initProcessors must run before handleIntent so
        // the link has processors to match.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeeplinkHandler().initProcessors(activity)
        DeepLinkHelper.handleIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://community.brand.example/dynamic/signup")))
        // nextStartedActivity returns the next intent the application was asked to start; if
        // nothing was started it is null and the next line throws.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(VIPDynamicFormActivity::class.java.name, started.component?.className)
        assertEquals("https://community.brand.example/dynamic/signup", started.getStringExtra("dynamic_form_url"))

        // Building the form activity from the captured intent gives it the same dynamic_form_url
        // extra.
        val form = Robolectric.buildActivity(VIPDynamicFormActivity::class.java, started).setup().get()
        val container = form.supportFragmentManager.fragments.filterIsInstance<DynamicFormFragment2>().single().binding!!.formContainer
        // The form loads asynchronously, so waitFor polls until the container holds more than two
        // children.
        waitFor { container.childCount > 2 }
        assertTrue(texts(container).containsAll(listOf("Join VIP Parents", "Your full name *")))
    }
}
