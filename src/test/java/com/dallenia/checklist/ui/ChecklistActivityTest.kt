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
import testing.texts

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

    /** Screen 3 of the screen table for a pregnancy: the week's lists come from the server. */
    @Test
    fun aPregnancyChecklistShowsTheWeeksListsFromTheServer() {
        val intent = (app as CoreApp).createIntent(3).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        var shown = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            lists(root).forEach { it.measure(0, 0); it.layout(0, 0, 1080, 5000) }
            shown = texts(root)
            if (shown.contains("Book your first prenatal visit")) return@repeat
            Thread.sleep(50)
        }
        // The week tabs, then week 1's summary and its lists with their items.
        assertTrue(shown.containsAll(listOf("Week 1", "Week 40")))
        val week1 = shown.subList(shown.indexOf("0/3 tasks completed"), shown.size)
        assertEquals(listOf("Health", "Take a home pregnancy test", "Start taking folic acid", "To do",
            "Book your first prenatal visit"), week1.drop(1).filter { it.isNotEmpty() }.take(5))
    }
}
