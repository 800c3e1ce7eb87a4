/*
 * Shows a TapAlertFragment given only a title, a message and a primary label, then checks the
 * message and that the unset secondary button is gone. Tapping the primary button must send
 * "button_primary_primary" to the callback and close the alert.
 */
package app.common2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TapAlertFragmentTest {

    @Test
    fun showsWhatItIsGivenAndReportsThePrimaryButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicked: String? = null
        val alert = TapAlertFragment.newInstance(title = "Title", message = "Message", primary = "OK") { button, _: Bundle? -> clicked = button }
        alert.show(activity.supportFragmentManager, "alert")
        shadowOf(Looper.getMainLooper()).idle()
        val view = alert.requireView()
        assertEquals("Message", view.findViewById<TextView>(R.id.text_description).text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.button_secondary).visibility)
        view.findViewById<View>(R.id.button_primary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("button_primary_primary", clicked)
        // Closing is accepted in any of three forms: the fragment being removed, its dialog gone,
        // or the dialog no longer showing.
        assertTrue(alert.isRemoving || alert.dialog == null || !alert.dialog!!.isShowing)
    }
}
