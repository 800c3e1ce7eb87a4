/*
 * Checks RateUsPopupFragment as the popup that a showPopup link puts on the checklist screen. The
 * popup helper signs in, gives remote config its XML defaults, sets up link processors on a bare
 * host activity and sends the link through DeepLinkHelper. It then builds the ChecklistActivity
 * from the started intent and finds the fragment by its tag. One test follows the button's
 * btnAction link and finds the skip count stored as 1. The other starts with that count at 1 and
 * finds a rate-us action turned into a friend invite that opens a share chooser.
 */
package app.popup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import app.deeplink2.DeepLinkHelper
import app.di2.DeeplinkHandler
import app.prefs.TickledPrefs
import com.dallenia.checklist.ui.ChecklistActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import core.CoreApp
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
import testing.waitFor

/** The popup that a link's showPopup parameters put on the screen it opens (the checklist here). */
@RunWith(RobolectricTestRunner::class)
class RateUsPopupFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Follows the checklist link with the popup's parameters and returns the popup of the screen it opens. */
    private fun popup(vararg params: Pair<String, String>): Pair<ChecklistActivity, RateUsPopupFragment> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 9)))
        // Remote config gets the app's XML defaults before any link is handled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Processors are set up on the host before handleIntent is called.
        DeeplinkHandler().initProcessors(host)
        // showPopup=true asks for the popup; the vararg pairs add its title, button text and
        // button link as further query parameters.
        val link = Uri.parse("brand://app/checklist").buildUpon().appendQueryParameter("showPopup", "true")
        params.forEach { (key, value) -> link.appendQueryParameter(key, value) }
        DeepLinkHelper.handleIntent(host, Intent(Intent.ACTION_VIEW, link.build()))
        // The checklist screen is built from the intent the link started, so it reads that
        // intent's extras.
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets the popup's fragment transaction run so the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag("tap_generic_in_app_popup") as RateUsPopupFragment
    }

    @Test
    fun thePopupsButtonOpensItsLink() {
        val (activity, popup) = popup("title" to "Week 5 is here", "btnTitle" to "See the list",
            "btnAction" to "brand://app/checklist?category_id=2&item_id=5")
        val view = popup.requireView()
        assertEquals("Week 5 is here", view.findViewById<TextView>(R.id.title_text).text.toString())
        view.findViewById<TextView>(R.id.btn_action).apply { assertEquals("See the list", text.toString()) }.performClick()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(ChecklistActivity::class.java.name, opened.component?.className)
        // The button's link carries item_id=5, and the opened intent holds it as the string extra
        // "5".
        assertEquals("5", opened.getStringExtra("item_id"))
        // The popup goes away after the tap; waitFor polls until its tag no longer resolves.
        waitFor { activity.supportFragmentManager.findFragmentByTag("tap_generic_in_app_popup") == null }
        assertEquals(1, TickledPrefs.getRateUsCtaSkipped(app))
    }

    @Test
    fun aRateUsPopupOnceSkippedInvitesFriendsInstead() {
        // A skip count of 1 already stored is what turns the rate-us action into an invite.
        TickledPrefs.setRateUsCtaSkipped(app, 1)
        val (activity, popup) = popup("title" to "Enjoying the app?", "btnAction" to "brand://app/rateUs")
        val button = popup.requireView().findViewById<TextView>(R.id.btn_action)
        assertEquals(app.getString(R.string.community_invite_friends), button.text.toString())
        button.performClick()

        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT, and the share
        // text begins with the invite label.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(app.getString(R.string.tapcore_label_app_invite)))
    }
}
