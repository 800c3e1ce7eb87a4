/*
 * Opens the healing mode status screen (53) for a signed-in user with a stored loss date. The test
 * checks the date as shown. It then leaves healing mode through the card and its dialog, and
 * expects the screen to finish and start the feedback activity.
 */
package com.dallenia.tracker.ui

import android.app.Activity
import androidx.fragment.app.DialogFragment
import app.prefs.TickledPrefs
import com.dallenia.trackerx.ui.activities.ShareExperienceActivity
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
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class UpdateHealingModeStatusActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun screen53ShowsTheLossDateAndLeavingHealingModeOpensTheFeedbackForm() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 5).put("full_name", "Ana Lim")))
        // Stored as 2026-03-12 and expected on screen as 12 Mar 2026.
        TickledPrefs.setHealingLossDate(app, "2026-03-12")
        val intent = app.createIntent(53)
        // visible() attaches the window so the card and the dialog's views can take clicks.
        val activity = Robolectric.buildActivity(UpdateHealingModeStatusActivity::class.java, intent).setup().visible().get()
        assertTrue(texts(activity.window.decorView).contains("12 Mar 2026"))

        activity.findViewById<android.view.View>(R.id.card_leave_healing_mode).performClick()
        val fragment = activity.supportFragmentManager.fragments[0]
        // The dialog is looked up by its tag among the first fragment's children, and the wait
        // lasts until its view exists, since requireView would throw before then.
        waitFor { (fragment.childFragmentManager.findFragmentByTag("HealingModeStatusFrag") as DialogFragment?)?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("HealingModeStatusFrag") as DialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.leave).performClick()
        waitFor { activity.isFinishing }
        assertEquals(ShareExperienceActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
