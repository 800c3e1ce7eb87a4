/*
 * Shows the two data sharing dialogs in a Robolectric FragmentActivity and checks their titles and
 * the option that each button reports. Before each test the wording from a stub JSON file is
 * stored through TickledPrefs, and the titles checked come from that wording. DataSharingPopup
 * takes its listener as a lambda, while DataSharingDialogFragment takes a DataSharingListener. In
 * both tests the click reports 1 and the dialog is no longer added afterwards.
 */
package app.datasharing.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.prefs.TickledPrefs
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DataSharingPopupTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * The stub path is relative, so java.io.File resolves it against the working directory of the
     * test run; running from another directory will not find the file.
     */
    @Before
    fun storeTheServersWording() = TickledPrefs.setDataSharingData(activity, File("stubs/server/data/data_sharing.json").readText())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun theConsentPopupAsksToStartAndReportsTheAnswer() {
        val results = mutableListOf<Int>()
        val popup = DataSharingPopup.newInstance(true, "Settings")
        popup.show(activity.supportFragmentManager, "share")
        // The listener is set after show but before idling, and show only commits its transaction,
        // so the fragment's view is created after the listener is in place.
        popup.setListener { results.add(it) }
        idle()
        assertEquals("Share your data with our partners?", text(popup.requireView(), R.id.text_title))
        popup.requireView().findViewById<View>(R.id.button_positive).performClick()
        idle()
        assertEquals(listOf(1), results)
        assertFalse(popup.isAdded)
    }

    @Test
    fun theStopPopupReportsKeepingTheSharing() {
        val results = mutableListOf<Int>()
        val popup = DataSharingDialogFragment.newInstance("Settings")
        popup.setListener(object : DataSharingDialogFragment.DataSharingListener {
            override fun onOptionSelected(selectedOption: Int) { results.add(selectedOption) }
        })
        popup.show(activity.supportFragmentManager, "stop")
        idle()
        assertEquals("Stop sharing your data?", text(popup.requireView(), R.id.text_title))
        popup.requireView().findViewById<View>(R.id.button_negative).performClick()
        idle()
        assertEquals(listOf(1), results)
        assertFalse(popup.isAdded)
    }
}
