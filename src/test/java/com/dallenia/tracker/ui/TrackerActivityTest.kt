package com.dallenia.tracker.ui

import core.CoreApp
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.answerOnTheMainThread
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
}
