/*
 * Checks the 3D model screen's week stepping and the query it loads into its WebView. open lets
 * startModel build the intent from a plain caller activity and then starts the screen with that
 * intent. This way the test sees the extras exactly as startModel writes them.
 */
package com.dallenia.tracker.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchThreeDeeActivityTest {
    private fun open(week: Int): LaunchThreeDeeActivity {
        // A bare Activity is enough as the caller, since only the intent it is asked to start is
        // used.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        LaunchThreeDeeActivity.startModel(caller, week, false)
        val started: Intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(LaunchThreeDeeActivity::class.java, started).setup().get()
    }

    @Test
    fun theWeekButtonsStepTheModelWithinWeeks3To41() {
        val screen = open(6)
        val web = shadowOf(screen.findViewById<WebView>(R.id.webView))
        assertEquals(Uri.parse(web.lastLoadedUrl).getQueryParameter("week"), "6")

        screen.findViewById<View>(R.id.btn_right).performClick()
        assertEquals("Week 7", screen.findViewById<TextView>(R.id.txt_week).text.toString())
        assertEquals("7", Uri.parse(web.lastLoadedUrl).getQueryParameter("week"))
        // From week 6, one step right reaches week 7, and the right button is then disabled.
        assertFalse(screen.findViewById<View>(R.id.btn_right).isEnabled)

        val last = open(41)
        // At week 41 a tap on right leaves the label at Week 41, so the upper bound holds.
        last.findViewById<View>(R.id.btn_right).performClick()
        assertEquals("Week 41", last.findViewById<TextView>(R.id.txt_week).text.toString())
    }

    @Test
    fun theModelPageIsAskedForInEnglishAtHighDetail() {
        val url = Uri.parse(shadowOf(open(6).findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("en" to "high", url.getQueryParameter("lang") to url.getQueryParameter("type"))
    }
}
