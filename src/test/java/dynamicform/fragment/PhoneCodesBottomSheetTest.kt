/*
 * Tests the phone code sheet. Its search box filters the codes after a delay, a tap reports the
 * chosen code and closes the sheet, and closing the search brings back the full list without
 * repeats. Because filtering is delayed, the tests poll for up to 60 rounds of a 50 ms sleep and a
 * looper idle, about three seconds, until the adapter holds the expected count. laidOut measures
 * and lays out the recycler so that view holders exist for clicks.
 */
package dynamicform.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dallenia.dynamicform.data.models.FormTypeValue
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhoneCodesBottomSheetTest {

    /**
     * Runs whatever is queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Measures and lays out the recycler on a 1080 by 1920 area so its visible rows get view
     * holders, and returns the same recycler.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun typingFiltersTheCodesAndATapPicksOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val codes = arrayListOf(FormTypeValue("sg", "+65 Singapore"), FormTypeValue("my", "+60 Malaysia"), FormTypeValue("in", "+91 India"))
        val picked = mutableListOf<FormTypeValue>()
        val sheet = PhoneCodesBottomSheet.newInstance(codes)
        sheet.setSelectionListener(object : PhoneCodesBottomSheet.SelectionListener {
            override fun onSelect(phoneCode: FormTypeValue) { picked.add(phoneCode) }
        })
        sheet.show(activity.supportFragmentManager, "codes")
        idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The search box's first (empty) text, after the debounce, fills in every code.
        repeat(60) { if (list.adapter!!.itemCount != 3) { Thread.sleep(50); idle() } }
        assertEquals(3, list.adapter!!.itemCount)

        // "MALAY" in capitals still matches "+60 Malaysia", so the filter ignores case.
        sheet.requireView().findViewById<TextView>(R.id.search_input).text = "MALAY"
        repeat(60) { if (list.adapter!!.itemCount != 1) { Thread.sleep(50); idle() } }
        assertEquals(1, list.adapter!!.itemCount)
        // Position 0 of the filtered list is its only row, the single match.
        val row = list.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("+60 Malaysia", row.findViewById<TextView>(R.id.txt_code).text.toString())
        row.performClick()
        idle()

        // The reported item is the original Malaysia entry, codes[1].
        assertEquals(listOf(codes[1]), picked)
        assertFalse(sheet.isAdded)
    }

    @Test
    fun closingTheSearchShowsEachCodeOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = PhoneCodesBottomSheet.newInstance(arrayListOf(FormTypeValue("sg", "+65 Singapore"), FormTypeValue("my", "+60 Malaysia")))
        sheet.show(activity.supportFragmentManager, "codes")
        idle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        sheet.requireView().findViewById<TextView>(R.id.search_input).text = "MALAY"
        repeat(60) { if (list.adapter!!.itemCount != 1) { Thread.sleep(50); idle() } }

        sheet.requireView().findViewById<View>(R.id.close_button).performClick()
        // Waits a fixed 20 rounds of 50 ms, about one second, so the restored list can settle
        // before it is counted.
        repeat(20) { Thread.sleep(50); idle() }

        // Two codes were given, so two rows means no code repeats after the search is closed.
        assertEquals(2, list.adapter!!.itemCount)
    }
}
