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

    /** The last period's first day, picked in the calculator, gives a due date 280 days later, handed back to the caller. */
    @Test
    fun theDueDateIs280DaysAfterTheLastPeriod() {
        val activity = Robolectric.buildActivity(CalculateDueDateActivity::class.java,
            CalculateDueDateActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val period = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -30) }
        activity.findViewById<View>(R.id.txtDueDate1).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(period.get(Calendar.YEAR), period.get(Calendar.MONTH), period.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.action_save).performClick()

        assertTrue(activity.isFinishing)
        val dueDate = Calendar.getInstance().apply { timeInMillis = shadowOf(activity).resultIntent.getLongExtra("milliseconds", 0) }
        period.add(Calendar.DAY_OF_MONTH, 280)
        assertEquals(period.get(Calendar.YEAR) to period.get(Calendar.DAY_OF_YEAR), dueDate.get(Calendar.YEAR) to dueDate.get(Calendar.DAY_OF_YEAR))
        assertEquals("calculator", shadowOf(activity).resultIntent.getStringExtra("method"))
    }
}
