/*
 * Drives the tracker screen (38) against the stub server, waiting on texts drawn from its feed.
 * Tests cover the pregnant and healing cards, and a tab whose view is rebuilt. They also cover
 * taps that open an article or tick a checklist item, which is then counted on the checklist
 * screen. tapOnThePregnancyTracker is shared by the tap tests and returns the activity so its
 * started intents and fragments can be read.
 */
package com.dallenia.tracker.ui

import com.dallenia.checklist.ui.ChecklistActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import checklist.viewmodel.CheckListViewModel
import com.dallenia.tracker.ui.fragments.TrackerCardsFragment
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
import resource.Success
import testing.await
import testing.findText
import testing.views
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class TrackerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    /**
     * Set up in a Before method, so it is in place before any test builds an activity.
     */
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
        assertTrue(listOf("Your baby this week", "Book your scan", "Meet your baby", "Your baby can now make a fist.", "See week 12").all { it in texts(root) })
        // The pregnant type shows its own cards and none of the newborn ones.
        assertTrue("Your newborn" !in texts(root))
    }

    /** A tab whose view is made again (back from the back stack) shows its cards once. */
    @Test
    fun aTabsCardsAreShownOnceWhenItsViewIsMadeAgain() {
        val intent = (app as CoreApp).getScreenIntent(38).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        waitFor { "Things to do" in texts(activity.window.decorView) }
        val tab = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TrackerCardsFragment>().first()
        // The snapshot is taken as a copy, so it is not affected by later changes to rows.
        val shown = tab.rows.toList()
        tab.parentFragmentManager.beginTransaction().detach(tab).commitNow()
        tab.parentFragmentManager.beginTransaction().attach(tab).commitNow()
        // Detaching and attaching rebuilds the tab's view. The wait ends once rows differs from
        // the snapshot, and the size check then rejects duplicates, for example 5 cards shown
        // again as 10.
        waitFor { tab.rows.toList() != shown }
        assertEquals(shown.size, tab.rows.size)
    }

    /** The healing tab (screen 38 in healing mode) shows the feed's healing cards. */
    @Test
    fun theHealingTabShowsTheHealingCards() {
        val intent = (app as CoreApp).getScreenIntent(38).putExtra("enable_healing", true)
        val root = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get().window.decorView
        waitFor { "Your recovery checklist" in texts(root) }
        assertTrue(listOf("Be gentle with yourself", "0 of 3 done").all { it in texts(root) })
    }

    /** Screen 38's pregnancy tab, once the card row showing [text] is drawn and tapped. */
    private fun tapOnThePregnancyTracker(text: String): TrackerActivity {
        val intent = (app as CoreApp).getScreenIntent(38).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        waitFor { findText(root, text) != null }
        // The matched text view may have no listener of its own, so the walk climbs its parents to
        // the first clickable one; first throws if none is.
        generateSequence(findText(root, text)) { it.parent as? android.view.View }.first { it.hasOnClickListeners() }.performClick()
        return activity
    }

    /** An article card of the feed opens the article's page (42) on a tap. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun anArticleCardOpensTheArticlesPage() {
        // The 2000dp-tall configuration lets the feed lay out cards lower in the list, where this
        // article's text sits.
        val activity = tapOnThePregnancyTracker("Eating well in the first trimester")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals((app as CoreApp).createIntent(42).component, opened.component)
        assertTrue(opened.getStringExtra("web_url")!!.contains("example.com/articles/eating-well"))
    }

    /** A checklist card's item ticked on the tracker is saved, so the checklist screen (3) counts it. */
    @Test
    @Config(qualifiers = "h2000dp")
    fun aChecklistCardsItemTickedOnTheTrackerIsSaved() {
        val activity = tapOnThePregnancyTracker("Start taking folic acid")
        val tab = activity.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<TrackerCardsFragment>().first()
        // The tap's tick is proven saved when the tab's checklist view model reports a Success
        // update.
        assertTrue(await(ViewModelProvider(tab)[CheckListViewModel::class.java].updateResult).getValue() is Success)

        val checklist = Robolectric.buildActivity(ChecklistActivity::class.java, (app as CoreApp).createIntent(3).putExtra("tracker_type", "pregnant")).setup().get().window.decorView
        waitFor {
            // Each poll measures and lays out the RecyclerViews by hand at 1080 by 5000 pixels so
            // their items are bound and their texts can be found.
            views(checklist).filterIsInstance<RecyclerView>().forEach { it.measure(0, 0); it.layout(0, 0, 1080, 5000) }
            "1/3 tasks completed" in texts(checklist)
        }
    }
}
