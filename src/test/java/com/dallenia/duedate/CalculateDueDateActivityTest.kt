package com.dallenia.duedate

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.velvovan.app.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalculateDueDateActivityTest {

    /** The calculator once [date] is picked in the picker that [field] opens and saved: the due date handed back to the caller. */
    private fun dueDateFrom(field: Int, date: Calendar): Calendar {
        val activity = Robolectric.buildActivity(CalculateDueDateActivity::class.java,
            CalculateDueDateActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        activity.findViewById<View>(field).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.action_save).performClick()

        assertTrue(activity.isFinishing)
        assertEquals("calculator", shadowOf(activity).resultIntent.getStringExtra("method"))
        return Calendar.getInstance().apply { timeInMillis = shadowOf(activity).resultIntent.getLongExtra("milliseconds", 0) }
    }

    /** The last period's first day, picked in the calculator, gives a due date 280 days later, handed back to the caller. */
    @Test
    fun theDueDateIs280DaysAfterTheLastPeriod() {
        val period = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30) }
        val dueDate = dueDateFrom(R.id.txtDueDate1, period)
        period.add(Calendar.DAY_OF_MONTH, 280)
        assertEquals(period.get(Calendar.YEAR) to period.get(Calendar.DAY_OF_YEAR), dueDate.get(Calendar.YEAR) to dueDate.get(Calendar.DAY_OF_YEAR))
    }

    /** The conception date gives a due date 266 days later (1 Nov 2026 gives 25 Jul 2027), within the picker's dates. */
    @Test
    fun theDueDateIs266DaysAfterConception() {
        val conception = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        val dueDate = dueDateFrom(R.id.txtDueDate0, conception)
        conception.add(Calendar.DAY_OF_MONTH, 266)
        assertEquals(conception.get(Calendar.YEAR) to conception.get(Calendar.DAY_OF_YEAR), dueDate.get(Calendar.YEAR) to dueDate.get(Calendar.DAY_OF_YEAR))
    }
}
