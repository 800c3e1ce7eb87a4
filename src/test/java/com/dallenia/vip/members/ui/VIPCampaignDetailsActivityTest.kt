/*
 * Exercises the VIP campaign details screen against a local StubServer. The tests cover opening
 * the screen through CampaignLauncher, applying through VIPApplyDialog and the VipTapAlertFragment
 * that follows, moving on to the submission web page, and the error state for an unknown campaign.
 * Before each launch, a session for user id 12 is set on CoreApp. waitFor polls until asynchronous
 * loads update the views. The main looper is idled wherever a dismissal or a posted step must run
 * before the next check.
 */
package com.dallenia.vip.members.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.vip.VipTapAlertFragment
import app.navigation.CampaignLauncher
import com.dallenia.data.TargetMetaData
import com.google.android.material.button.MaterialButton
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
import vip.fragments.VIPApplyDialog

@RunWith(RobolectricTestRunner::class)
class VIPCampaignDetailsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A campaign notification opens screen 68 through the app's screen table. */
    private fun openFromNotification(campaignId: Int): VIPCampaignDetailsActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        // The plain FragmentActivity serves only as the caller whose started intent is captured.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CampaignLauncher.openCampaign(host, TargetMetaData(targetId = campaignId), true)
        val intent = shadowOf(host).nextStartedActivity
        // The captured intent launches the details screen exactly as CampaignLauncher built it.
        return Robolectric.buildActivity(VIPCampaignDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun aCampaignFromANotificationIsShownAndAgreeingAppliesToIt() {
        val activity = openFromNotification(7)
        val apply = activity.findViewById<MaterialButton>(R.id.btn_apply)
        // The apply button becomes visible only after the campaign has loaded, so the test waits
        // for it.
        waitFor { apply.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.vip_agree_and_apply), apply.text.toString())
        // The credits text comes from the campaign data that the server returns for id 7.
        assertEquals("120 VIP credits", activity.findViewById<TextView>(R.id.point_txt).text.toString())

        apply.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is VIPApplyDialog } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<VIPApplyDialog>().single()
        // The dialog's confirm button shares the btn_apply id with the screen's button. It is
        // therefore looked up inside the dialog's own view.
        dialog.requireView().findViewById<View>(R.id.btn_apply).performClick()

        waitFor { activity.supportFragmentManager.fragments.any { it is VipTapAlertFragment } }
        val alert = activity.supportFragmentManager.fragments.filterIsInstance<VipTapAlertFragment>().single().requireView()
        assertEquals("Watch your notifications: the brand picks its parents within a week.", alert.findViewById<TextView>(R.id.text_description).text.toString())
        alert.findViewById<TextView>(R.id.button_primary).apply { assertEquals("Got it", text.toString()) }.performClick()
        // Idling runs the alert's dismissal, so the fragment is gone before the check that
        // follows.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.none { it is VipTapAlertFragment })

        // After applying, the same button is expected to switch its label to the submit text once
        // the campaign is reloaded.
        waitFor { apply.text.toString() == activity.getString(R.string.vip_submit_your_work) }
        assertTrue(apply.isEnabled)

        apply.performClick()
        val submission = shadowOf(activity).nextStartedActivity
        assertEquals(VipCampaignSubmissionActivity::class.java.name, submission.component?.className)
        // The submission screen gets a web_url built from campaign id 7.
        assertEquals("https://vip.brand.example/web-view/campaign/7/submit", submission.getStringExtra("web_url"))
    }

    @Test
    fun theSubmissionPagesSuccessPageIsShownAsAMessage() {
        val success = "https://vip.brand.example/web-view/campaign/7/submitted"
        // The submission screen reads four extras: web_url, success_web_url, campaign_id and
        // title.
        val intent = Intent(app, VipCampaignSubmissionActivity::class.java).putExtra("web_url", "https://vip.brand.example/web-view/campaign/7/submit")
            .putExtra("success_web_url", success).putExtra("campaign_id", 7).putExtra("title", "Submit")
        val activity = Robolectric.buildActivity(VipCampaignSubmissionActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.web_view)

        // The client returning true for the success URL means the screen handles it itself rather
        // than loading it. Idling then lets the screen add its message fragment.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, success))
        shadowOf(Looper.getMainLooper()).idle()
        val message = activity.supportFragmentManager.findFragmentByTag("VipCampaignSubActivity")!!
        // The message fragment carries its heading in the "title" argument, and the test compares
        // it with vip_job_success_title.
        assertEquals(activity.getString(R.string.vip_job_success_title), message.requireArguments().getString("title"))
    }

    @Test
    fun aCampaignTheServerDoesNotKnowShowsTheErrorStateWithoutTheApplyBar() {
        // The server does not know id 99, so the screen shows error_container and hides
        // bottom_layout, which holds the apply bar.
        val activity = openFromNotification(99)
        val error = activity.findViewById<View>(R.id.error_container)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_layout).visibility)
    }
}
