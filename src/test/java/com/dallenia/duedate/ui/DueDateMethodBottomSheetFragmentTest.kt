/*
 * Opens the due date method bottom sheet twice on one activity, once for each option, and records
 * what its listener receives. Each pass makes a new sheet and sets its listener before showing it.
 * It drains the main looper so the view exists, clicks the option, and drains again so the
 * dismissal is applied.
 */
package com.dallenia.duedate.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DueDateMethodBottomSheetFragmentTest {

    /** The due date method sheet: the first option is the period's first day (1), the second conception (2). */
    @Test
    fun pickingAMethodTellsTheListenerAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picked = ArrayList<Int>()
        for (option in listOf(R.id.txt_first_day_of_period, R.id.txt_first_day_of_conception)) {
            val sheet = DueDateMethodBottomSheetFragment.create()
            // The listener has to be set before show(), because the click reports through whatever
            // listener the sheet holds at that moment.
            sheet.listener = object : DueDateMethodBottomSheetFragment.MethodSelectedListener {
                override fun onMethodSelected(method: Int) { picked.add(method) }
            }
            sheet.show(activity.supportFragmentManager, "method")
            shadowOf(Looper.getMainLooper()).idle()
            sheet.requireView().findViewById<View>(option).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // isAdded being false shows that the click also dismissed the sheet, and did not only
            // notify the listener.
            assertFalse(sheet.isAdded)
        }
        // The first-day-of-period option reports 1 and the conception option reports 2, in click
        // order.
        assertEquals(listOf(1, 2), picked)
    }
}
