/*
 * Shows a TapAlertBottomSheet built with a title, no description and three button labels. It
 * checks that the missing description and the image are hidden, and that tapping the tertiary
 * button reports "button_secondary_tertiary" through the callback. The main looper is drained
 * after show and after the click, so the view exists and the callback has run before the
 * assertions.
 */
package app.common2

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TapAlertBottomSheetTest {

    @Test
    fun showsItsTextsHidesWhatIsMissingAndReportsTheTertiaryButton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicked: String? = null
        // The second argument is the description, given as null here; the callback's Bundle is
        // ignored.
        val sheet = TapAlertBottomSheet.create("Title", null, "Start", "Update", "Don't show again", "page") { button, _: Bundle? -> clicked = button }
        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        assertEquals("Title", view.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.text_description).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.image).visibility)
        view.findViewById<View>(R.id.button_tertiary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("button_secondary_tertiary", clicked)
    }
}
