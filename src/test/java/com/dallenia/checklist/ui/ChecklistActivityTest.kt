package com.dallenia.checklist.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import core.CoreApp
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
import app.prefs.TickledPrefs
import com.velvovan.app.R
import testing.findText
import testing.tapText
import testing.texts
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

@RunWith(RobolectricTestRunner::class)
class ChecklistActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shownUntil(root: View, text: String): List<String> {
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            lists(root).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 5000) }
            shown = texts(root)
            if (shown.contains(text)) return shown
            Thread.sleep(50)
        }
        return shown
    }

    /** Screen 3 of the screen table for a pregnancy: the week's lists come from the server. */
    @Test
    fun aPregnancyChecklistShowsTheWeeksListsFromTheServer() {
        val intent = (app as CoreApp).createIntent(3).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get()
        // Only a week's first list starts open; its header opens the next.
        shownUntil(activity.window.decorView, "To do")
        tapText(activity.window.decorView, "To do")
        val shown = shownUntil(activity.window.decorView, "Book your first prenatal visit")
        // The week tabs, then week 1's summary and its lists with their items.
        assertTrue(shown.containsAll(listOf("Week 1", "Week 40")))
        val week1 = shown.subList(shown.indexOf("0/3 tasks completed"), shown.size)
        assertEquals(listOf("Health", "Take a home pregnancy test", "Start taking folic acid", "To do",
            "Book your first prenatal visit"), week1.drop(1).filter { it.isNotEmpty() }.take(5))
    }

    /** Screen 3 with no child profile: the error layout asks for one, and its button opens the tracker (38). */
    @Test
    fun withNoProfileTheChecklistAsksForOneAndOpensTheTracker() {
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, (app as CoreApp).createIntent(3)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf(app.getString(R.string.checklist_no_profile), app.getString(R.string.checklist_go_to_tracker))))

        root.findViewById<View>(R.id.btn_retry).performClick()
        assertEquals((app as CoreApp).createIntent(38).component, shadowOf(activity).nextStartedActivity.component)
    }

    /** Screen 3 for a baby: the month tabs are the kid's snippet cards from the server, each month its lists. */
    @Test
    fun aBabyChecklistShowsTheKidsMonthsFromTheServer() {
        TickledPrefs.setTrackerType(app, "baby")
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, (app as CoreApp).createIntent(3)).setup().get()
        val shown = shownUntil(activity.window.decorView, "Give the first vaccines")
        assertTrue(shown.toString(), shown.containsAll(listOf("Month 1", "Month 3", "Give the first vaccines")))
    }

    /** Screen 3 asked for a baby while a pregnancy is stored: the kid's months from the server, not the weeks. */
    @Test
    fun aBabyChecklistAskedForByTypeShowsTheKidsMonthsWhateverTypeIsStored() {
        TickledPrefs.setTrackerType(app, "pregnant")
        val intent = (app as CoreApp).createIntent(3).putExtra("tracker_type", "baby")
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get()
        val shown = shownUntil(activity.window.decorView, "Give the first vaccines")
        assertTrue(shown.toString(), shown.containsAll(listOf("Month 1", "Month 3", "Give the first vaccines")))
    }

    /** Screen 3: an item ticked in a week's list is kept by the server, so the week comes back with it ticked. */
    @Test
    fun anItemTickedInAWeeksListComesBackTicked() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) // as the home does
        val intent = (app as CoreApp).createIntent(3).putExtra("tracker_type", "pregnant")
        val root = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get().window.decorView
        shownUntil(root, "Take a home pregnancy test")
        generateSequence(findText(root, "Take a home pregnancy test")) { it.parent as? View }
            .firstNotNullOf { it.findViewById<View>(R.id.checkBox) }.performClick()
        assertTrue(shownUntil(root, "1/3 tasks completed").contains("1/3 tasks completed"))

        val again = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get().window.decorView
        assertTrue(shownUntil(again, "1/3 tasks completed").contains("1/3 tasks completed"))
    }
}
