package com.dallenia.tracker.ui

import core.CoreApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import testing.answerOnTheMainThread
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TrackerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun setUp() = answerOnTheMainThread()

    @After
    fun stop() = server.stop()

    @Test
    fun theTrackerScreenShowsTheFeedsCardsOfItsTrackerType() {
        val intent = (app as CoreApp).getScreenIntent(38).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { "Things to do" in texts(root) }
        assertTrue(listOf("Your baby this week", "Book your scan", "Meet your baby", "Your baby can now make a fist.").all { it in texts(root) })
        assertTrue("Your newborn" !in texts(root))
    }

    /** An article card of the feed opens the article's page (42) on a tap. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anArticleCardOpensTheArticlesPage() {
        val intent = (app as CoreApp).getScreenIntent(38).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { findText(root, "Eating well in the first trimester") != null }
        generateSequence(findText(root, "Eating well in the first trimester")) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals((app as CoreApp).createIntent(42).component, opened.component)
        assertTrue(opened.getStringExtra("web_url")!!.contains("example.com/articles/eating-well"))
    }
}
