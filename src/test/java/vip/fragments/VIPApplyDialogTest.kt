/*
 * Runs VIPApplyDialog for campaign "7" in a Robolectric FragmentActivity against a local
 * StubServer, with a server session for user id 5 set as the app's token. The test taps the apply
 * button and waits for a VipTapAlertFragment tagged "VIPApplyDailog". It then checks the alert's
 * title argument, checks that TickledPrefs reports 1 for the campaign apply, and checks that the
 * dialog is no longer added.
 */
package vip.fragments

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.prefs.TickledPrefs
import app.vip.VipTapAlertFragment
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VIPApplyDialogTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server on port 8080,
     * and stop() frees the port afterwards.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun applyingShowsTheServersAnswerAndKeepsTheStatus() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        (activity.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 5)))
        val dialog = VIPApplyDialog().apply { arguments = Bundle().apply { putString("campaignId", "7") } }
        dialog.show(activity.supportFragmentManager, "apply")
        // Runs the main looper's pending work so the dialog is shown and requireView below finds
        // its view.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<android.view.View>(R.id.btn_apply).performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("VIPApplyDailog") != null }
        val alert = activity.supportFragmentManager.findFragmentByTag("VIPApplyDailog") as VipTapAlertFragment
        assertEquals("You have applied. We will let you know when you are selected.", alert.requireArguments().getString("title"))
        assertEquals(1, TickledPrefs.getVipCampaignApply(activity))
        assertFalse(dialog.isAdded)
    }
}
