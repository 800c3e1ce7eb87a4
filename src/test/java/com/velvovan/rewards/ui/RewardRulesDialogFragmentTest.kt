/*
 * Shows RewardRulesDialogFragment with two rules in a bare activity and checks how it numbers
 * them. It also checks the activity-scoped FlagViewModel flag, which must stay unset while the
 * dialog is open and become true once it is dismissed.
 */
package com.velvovan.rewards.ui

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.FlagViewModel
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardRulesDialogFragmentTest {

    @Test
    fun rulesAreNumberedAndDismissalRaisesTheFlag() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Taken from ViewModelProvider(activity), so it is the activity-scoped instance.
        val flag = ViewModelProvider(activity)[FlagViewModel::class.java].flag
        val dialog = RewardRulesDialogFragment.newInstance(arrayListOf("Earn points daily", "Redeem once"))
        dialog.show(activity.supportFragmentManager, "rules")
        // show() commits its transaction asynchronously, and idling the main looper runs it so
        // requireView() has a view.
        shadowOf(Looper.getMainLooper()).idle()

        val text = dialog.requireView().findViewById<TextView>(R.id.txt_rules).text.toString()
        // The exact string fixes the numbering from 1 and the spacing and blank line after each
        // rule.
        assertEquals("1. Earn points daily \n\n 2. Redeem once \n\n", text)
        assertNull(flag.value)

        dialog.dismiss()
        // dismiss() is asynchronous too, so the looper is idled before the flag is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, flag.value)
    }
}
