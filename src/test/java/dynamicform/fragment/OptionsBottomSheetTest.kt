/*
 * Shows the options bottom sheet with two values and taps the second row. The listener must then
 * have received exactly that value, once, and the sheet must have dismissed itself. The listener
 * is set before show, and the looper is idled so the sheet's view exists. The recycler is measured
 * and laid out by hand so that the view holders needed for the click exist.
 */
package dynamicform.fragment

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.calderix.FormTypeListener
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
class OptionsBottomSheetTest {

    @Test
    fun pickingAValueReportsItAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val values = arrayListOf(FormTypeValue("ig", "Instagram"), FormTypeValue("tt", "TikTok"))
        val picked = mutableListOf<FormTypeValue>()
        val sheet = OptionsBottomSheet.newInstance(values)
        sheet.setListener(object : FormTypeListener {
            override fun onFormTypeSelected(formTypeValue: FormTypeValue) { picked.add(formTypeValue) }
        })
        sheet.show(activity.supportFragmentManager, "options")
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 1 holds the second value, TikTok.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("TikTok", row.findViewById<TextView>(R.id.txt_option).text.toString())
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one entry shows that a single tap reported a single selection.
        assertEquals(listOf(values[1]), picked)
        // After idling, isAdded is false, which shows the sheet removed itself.
        assertFalse(sheet.isAdded)
    }
}
