/*
 * Checks that the first visit to the TelbeDex pager screen shows a walk-through sheet whose pages
 * advance one by one, and that the sheet is not shown again. After each button tap the main looper
 * is idled, so the page change or dismissal runs before the next check.
 */
package app.telbedex.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentPagerAdapter
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.prefs.TickledPrefs as AppPrefs

@RunWith(RobolectricTestRunner::class)
class TelbeDexWalkThroughFragmentTest {

    private fun walkThrough(activity: TelbeDexPagerActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<TelbeDexWalkThroughFragment>()

    @Test
    fun theFirstVisitWalksThroughThePagesOnceOnly() {
        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        // The sheet is shown through the main looper after setup, so it only exists once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = walkThrough(activity).single()
        val pager = sheet.binding!!.viewPager

        // Each page's button moves on; the last one's ("Start session now") closes the sheet.
        repeat(4) { page ->
            assertEquals(page, pager.currentItem)
            (pager.adapter as FragmentPagerAdapter).getItem(page).requireView()
                .findViewById<View>(R.id.btn_start_kick_counting).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        // After the fourth page the sheet is gone from the fragment manager.
        assertTrue(walkThrough(activity).isEmpty())
        // The visit flag is checked as the walk-through left it, and a second activity built
        // afterwards must show no sheet.
        assertTrue(AppPrefs.isFirstTelbeDexVisit(activity))
        val again = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(walkThrough(again).isEmpty())
    }
}
