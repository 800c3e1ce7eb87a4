/*
 * Opens the healing symptoms screen for a symptom key against the stub server and checks what is
 * drawn once loading ends. open polls until the progress view is gone. One test checks the listed
 * symptoms and the row toggle for a known key, and the other checks the error state for a key the
 * data lacks.
 */
package com.dallenia.tracker.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import app.binding2.SymptomItemBinding
import com.velvovan.app.R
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
class HealingSymptomsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Screen 52 of the screen table, with the symptom key as its callers send it. */
    private fun open(key: String): View {
        val intent = (app as CoreApp).createIntent(52).putExtra("symptom_key", key)
        val activity = Robolectric.buildActivity(HealingSymptomsActivity::class.java, intent).setup().get()
        val view = activity.supportFragmentManager.fragments[0].requireView()
        // Each round drains the main looper before checking, so a quick load returns without
        // sleeping. 100 rounds of 50 ms give about five seconds of sleep before the
        // AssertionError.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.findViewById<View>(R.id.progress).visibility == View.GONE) return view
            Thread.sleep(50)
        }
        throw AssertionError("still loading")
    }

    @Test
    fun theSymptomsOfTheKeyAreListedAndARowOpensOnATap() {
        val rows = open("sleep").findViewById<LinearLayoutCompat>(R.id.container)
        // The key sleep yields exactly one symptom group, whose title and items are all in its
        // row.
        assertEquals(1, rows.childCount)
        assertTrue(texts(rows).containsAll(listOf("Sleep", "Trouble falling asleep", "Waking up often")))
        val list = rows.getChildAt(0).findViewById<View>(R.id.symptom_list_container)
        // The visibility is compared with the state before the tap, so the check holds whichever
        // way the list starts.
        val before = list.visibility
        DataBindingUtil.getBinding<SymptomItemBinding>(rows.getChildAt(0))!!.symptomContainer.performClick()
        assertTrue(list.visibility != before)
    }

    @Test
    fun anUnknownKeyShowsTheErrorState() {
        val view = open("mood")
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.errorLayout).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.nestedScroll).visibility)
    }
}
