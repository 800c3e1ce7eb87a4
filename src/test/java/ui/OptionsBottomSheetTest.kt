/*
 * Shows OptionsBottomSheet with three options, taps one row and checks what the listener receives.
 * The anchor and listener are set before show. The main looper is idled after show and again after
 * the click, so the fragment transactions run. The list is measured and laid out by hand so its
 * view holders exist for findViewHolderForAdapterPosition.
 */
package ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.dynamicform.data.models.FormFields
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionsBottomSheetTest {

    @Test
    fun pickingAnOptionReportsItWithTheAnchorAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val options = arrayListOf(
            FormFields(label = "Mobile", value = "Mobile"),
            FormFields(value = "no label"),
            FormFields(label = "Email", value = "Email")
        )
        val anchor = View(activity)
        val picked = mutableListOf<Pair<FormFields, View?>>()
        val sheet = OptionsBottomSheet.newInstance(options)
        sheet.setAnchorView(anchor)
        sheet.setListener(object : OptionsBottomSheet.OptionSelectionListener {
            override fun onOptionSelected(formFields: FormFields, anchorView: View?) {
                picked.add(formFields to anchorView)
            }
        })
        sheet.show(activity.supportFragmentManager, "options")
        // Idling runs the show transaction, after which requireView returns the sheet's view.
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // The option without a label gets no row.
        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is Email, the third option, because the unlabelled option was skipped, so the
        // listener must get options[2] and not options[1].
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Email", row.findViewById<TextView>(R.id.txt_option).text.toString())
        // The click reports the option along with the anchor and dismisses the sheet, and the idle
        // that follows lets the dismissal finish so isAdded turns false.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(options[2] to anchor), picked)
        assertFalse(sheet.isAdded)
    }
}
