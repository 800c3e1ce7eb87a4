/*
 * Checks OptionPickerSheet, a sheet that lists OptionKeyValue pairs. Tapping a row hands that pair
 * to the listener set through setOnOptionSelectedListener and dismisses the sheet. The sheet is
 * shown on a plain FragmentActivity, and the main looper is idled so the fragment is added before
 * its list is laid out by hand.
 */
package app.options

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.profile.v2.dtos.OptionKeyValue
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionPickerSheetTest {

    @Test
    fun tappingAnOptionReportsItAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val options = arrayListOf(OptionKeyValue("f", "Female"), OptionKeyValue("m", "Male"))
        val picked = mutableListOf<OptionKeyValue>()
        val sheet = OptionPickerSheet.newInstance(options)
        sheet.setOnOptionSelectedListener { picked.add(it) }
        sheet.show(activity.supportFragmentManager, "options")
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // No real layout pass runs under Robolectric, so measuring and laying out at a phone-sized
        // frame creates the view holders that findViewHolderForAdapterPosition needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        // A row's first child is its label, which shows the option's value ("Male"), not its key
        // ("m").
        assertEquals("Male", (row as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(options[1]), picked)
        assertFalse(sheet.isAdded)
    }
}
