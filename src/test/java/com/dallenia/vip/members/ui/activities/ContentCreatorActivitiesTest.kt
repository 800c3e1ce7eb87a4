/*
 * Covers the content creator screens against a local StubServer while signed in as user 21. The
 * screens are the tabbed job list, the job details with its web view, the terms screen and the
 * submission page. Tests that need a particular job shape edit the server's in-memory "vip" data
 * before launching. Each test follows the intent that a click starts and checks its target class
 * and campaign_id extra, or asserts that nothing was started.
 */
package com.dallenia.vip.members.ui.activities

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ContentCreatorActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A new server per test instance means edits to server.data stay within one test.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 21)))

    @After
    fun stop() = server.stop()

    /** The content creator's pages list the open jobs on the live tab; a job's card opens its details. */
    @Test
    fun theLiveTabListsTheOpenJobs() {
        val activity = Robolectric.buildActivity(VipContentCreatorActivity::class.java, VipContentCreatorActivity.newIntent(app, "vip_home", "Content creator")).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // The live tab lists only the open job. The published job is checked to be absent from it.
        waitFor { texts(root).contains("Bath time routine video") }
        assertFalse(texts(root).contains("First foods blog post"))
        findText(root, "Apply now")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ContentCreatorDetailActivity::class.java.name, next.component!!.className)
        // The campaign id travels as the String "301", not as an Int.
        assertEquals("301", next.getStringExtra("campaign_id"))
    }

    /** A published job with no preview: a tap on its card opens nothing. */
    @Test
    fun aPublishedJobWithoutAPreviewOpensNothing() {
        (server.data["vip"] as JSONObject).getJSONArray("cc_jobs").getJSONObject(1).put("previewLink", JSONObject.NULL)
        // Launched only after the edit, so the list loads the job with a null previewLink.
        val activity = Robolectric.buildActivity(VipContentCreatorActivity::class.java, VipContentCreatorActivity.newIntent(app, "vip_home", "Content creator")).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // Passing false skips the page animation, so tab 1 is selected at once.
        activity.findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        waitFor { findText(root, "First foods blog post") != null }
        var card = findText(root, "First foods blog post") as View
        // Climbs from the title text to its ancestor with id apply_layout, which is the view that
        // takes the card's click.
        while (card.id != R.id.apply_layout) card = card.parent as View
        card.performClick()
        // A null nextStartedActivity means the click started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The submitted tab lists the published jobs; an update about a new job opens that job. */
    @Test
    fun theOtherTabsListThePublishedJobsAndTheUpdates() {
        val activity = Robolectric.buildActivity(VipContentCreatorActivity::class.java, VipContentCreatorActivity.newIntent(app, "vip_home", "Content creator")).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        pager.setCurrentItem(1, false)
        waitFor { texts(root).contains("First foods blog post") }
        // Tab 1 is shown first and its job awaited before the test moves to tab 2, which shows the
        // updates.
        pager.setCurrentItem(2, false)
        waitFor { findText(root, "New job: Bath time routine video") != null }
        var row = findText(root, "New job: Bath time routine video") as View
        // Climbs to the RecyclerView's direct child, which is the row view that receives the
        // click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ContentCreatorDetailActivity::class.java.name, next.component!!.className)
        assertEquals("301", next.getStringExtra("campaign_id"))
    }

    /** A job's details show its payment; before its terms are accepted, applying opens the terms. */
    @Test
    fun applyingBeforeTheTermsOpensTheTerms() {
        val activity = Robolectric.buildActivity(ContentCreatorDetailActivity::class.java, ContentCreatorDetailActivity.createIntent(app, "301", false)).setup().get()
        waitFor { texts(activity.findViewById(R.id.title_text)) == listOf("Earn 80 VIP credits") }
        // The details web view loads the job page from the local server at /cc/301.
        assertEquals("http://localhost:8080/cc/301", shadowOf(activity.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        activity.findViewById<View>(R.id.button).performClick()
        // The terms screen is started for a result, so it is read from
        // nextStartedActivityForResult.
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ContentCreatorTermsActivity::class.java.name, next.intent.component!!.className)
        assertEquals("301", next.intent.getStringExtra("campaign_id"))
    }

    /** A published job's "View post" opens its post, its terms having been accepted to send it. */
    @Test
    fun aPublishedJobsViewPostOpensItsPost() {
        val activity = Robolectric.buildActivity(ContentCreatorDetailActivity::class.java, ContentCreatorDetailActivity.createIntent(app, "302", true)).setup().get()
        waitFor { texts(activity.findViewById(R.id.button)) == listOf("View post") }
        activity.findViewById<View>(R.id.button).performClick()
        val post = shadowOf(activity).nextStartedActivity
        // The post's data URL is fetched from the local server, and its body is checked for the
        // post's text.
        assertTrue(URL(post.dataString).readText().contains("first spoon of mashed carrot"))
    }

    /** A published job's details without a next screen and with a malformed colour show; "View post" opens nothing. */
    @Test
    fun aPublishedJobWithoutANextScreenOpensNothing() {
        val job = (server.data["vip"] as JSONObject).getJSONArray("cc_jobs").getJSONObject(1)
        job.put("nextScreen", JSONObject.NULL)
        // The colour lacks a leading '#'. The details screen must still render and show "View
        // post".
        job.getJSONObject("ctaDetails").put("ctaBgColor", "4CAF50")
        val activity = Robolectric.buildActivity(ContentCreatorDetailActivity::class.java, ContentCreatorDetailActivity.createIntent(app, "302", true)).setup().get()
        waitFor { texts(activity.findViewById(R.id.button)) == listOf("View post") }
        activity.findViewById<View>(R.id.button).performClick()
        // With nextScreen set to null, the click is expected to start nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Agreeing to a job's terms opens its submission page, at the job's next screen. */
    @Test
    fun agreeingToTheTermsOpensTheSubmission() {
        val terms = Robolectric.buildActivity(ContentCreatorTermsActivity::class.java, ContentCreatorTermsActivity.newIntent(app, "301", "video")).setup().get()
        val agree = terms.findViewById<View>(R.id.btn_apply)
        waitFor { texts(agree) == listOf("Agree and continue") }
        agree.performClick()
        // The terms screen finishes once agreement is handled, so the test waits for that before
        // reading the intent it started.
        waitFor { terms.isFinishing }
        val submission = shadowOf(terms).nextStartedActivity
        assertEquals(ContentCreatorSubmissionActivity::class.java.name, submission.component!!.className)
        val page = Robolectric.buildActivity(ContentCreatorSubmissionActivity::class.java, submission).setup().get()
        assertEquals("http://localhost:8080/cc/301/submit", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The success address is checked only by its suffix, /cc/301/done.
        assertTrue(submission.getStringExtra("success_web_url")!!.endsWith("/cc/301/done"))
    }
}
