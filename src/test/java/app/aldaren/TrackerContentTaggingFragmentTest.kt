/*
 * Checks that a content_tagging link, routed from a bare activity, starts the tracker content
 * tagging activity with the cards of the tag's target URL. The started intent is read from the
 * host's shadow and launched with setup, and the screen's texts are polled until the stub server's
 * cards appear.
 */
package app.aldaren

import android.app.Activity
import app.common2.DeepLinkRouter
import com.dallenia.data.TargetMetaData
import com.dallenia.tracker.ui.activities.TrackerContentTaggingActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.answerOnTheMainThread
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TrackerContentTaggingFragmentTest {
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun setUp() = answerOnTheMainThread()

    @After
    fun stop() = server.stop()

    @Test
    fun aContentTagOpensTheTrackerCardsOfItsUrl() {
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The query picks the baby section of pregnancy week 12, so the baby card must show and
        // the body card must not.
        val tag = TargetMetaData(targetUrl = "tracker/generic/card?type=pregnant&duration_type=week&duration_value=12&section_type=baby")
        DeepLinkRouter.navigate(home, "content_tagging", tag, false)

        val intent = shadowOf(home).nextStartedActivity
        val activity = Robolectric.buildActivity(TrackerContentTaggingActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { "Your baby this week" in texts(root) }
        // Checked only after the wait, so the cards have loaded before the body card's absence
        // counts.
        assertTrue("Your body" !in texts(root))
    }
}
