/*
 * Runs a panel job's survey flow end to end under Robolectric against a StubServer started on port
 * 8080 with its data directory loaded. A signed-in test opens the job's detail screen and clicks
 * its button, then builds the survey activity itself from the intent that click started. It sends
 * the survey's end URL through the web client, picks credits in the dialog that appears, and
 * checks the result handed back. Finally a fresh detail screen must show the job as done.
 */
package com.dallenia.vip.members.ui.activities

import android.view.View
import android.webkit.WebView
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
import testing.webRequest
import vip.fragments.PanelSubmissionDialog

@RunWith(RobolectricTestRunner::class)
class VipPanelDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here and
     * stop() ends it afterwards.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * newIntent carries job id "31", the same id the survey URL and the result extra are checked
     * against below; setup() runs the activity through create, start and resume.
     */
    private fun openPanel() = Robolectric.buildActivity(VipPanelDetailActivity::class.java,
        VipPanelDetailActivity.newIntent(app, "31", "live", "Baby food habits survey", "Food")).setup().get()

    /**
     * A panel job, opened as the job list opens it, shows its payment and survey button; the button
     * opens the survey, whose end page reports the survey done, shows the outcome and hands the
     * credits choice back; the job then shows its done label.
     */
    @Test
    fun theSurveyOfAPanelJobIsTakenAndReported() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val panel = openPanel()
        val root = panel.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Take the survey") }
        assertTrue(texts(root).contains("20 VIP credits"))

        panel.findViewById<View>(R.id.btn_apply).performClick()
        // Robolectric records the started-for-result intent instead of launching it, so the test
        // reads it from the shadow and builds the survey activity by hand.
        val surveyIntent = shadowOf(panel).nextStartedActivityForResult.intent
        assertEquals("https://vip.brand.example/web-view/panel/31/survey", surveyIntent.getStringExtra("web_url"))

        val survey = Robolectric.buildActivity(VIPPanelSubmissionActivity::class.java, surveyIntent).setup().get()
        val webView = survey.findViewById<WebView>(R.id.web_view)
        // True means the web client handles the submitted URL itself instead of loading it; the
        // dialog is only expected after this call.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, webRequest("https://vip.brand.example/web-view/panel/31/submitted")))
        waitFor { survey.supportFragmentManager.findFragmentByTag("PanelSubmissionDialog") != null }
        val dialog = survey.supportFragmentManager.findFragmentByTag("PanelSubmissionDialog") as PanelSubmissionDialog
        assertTrue(texts(dialog.requireView()).any { it.contains("20 VIP credits") })
        dialog.mBinding.btnVipCredits.performClick()
        // The credits choice must finish the survey with result code 3 and the job id "31" in the
        // result extra.
        assertEquals(3, shadowOf(survey).resultCode)
        assertEquals("31", shadowOf(survey).resultIntent.getStringExtra(PanelSubmissionDialog.jobIdExtra))

        // A second detail screen is built from scratch, so its done label can only come from what
        // the earlier steps sent to the server.
        val again = openPanel().findViewById<View>(R.id.container)
        waitFor { texts(again).contains("Start another job") }
    }
}
