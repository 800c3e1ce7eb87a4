package com.dallenia.tracker.ui.fragments

import com.dallenia.duedate.CalculateDueDateActivity
import com.dallenia.tracker.ui.TrackerActivity
import core.CoreApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.findText
import testing.texts

@RunWith(RobolectricTestRunner::class)
class TrackerCreateProfileFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aUserWithNoTrackerPicksOneAndAddsAPregnancy() {
        val intent = (app as CoreApp).getScreenIntent(38)
        val activity = Robolectric.buildActivity(TrackerActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertTrue(listOf("Add your child", "Add pregnancy profile", "Report a pregnancy loss").all { it in texts(root) })

        findText(root, "Add pregnancy profile")!!.performClick()
        assertEquals(CalculateDueDateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
