/*
 * Runs the tracker dialog under Robolectric inside a bare FragmentActivity, once for a pregnancy
 * and once for a kid. Each pass checks the bound title, the message and, for the kid, the name,
 * then clicks the dismiss view. The main looper is drained after show so the fragment transaction
 * and view creation run. It is drained again after the click so the dismissal commits before
 * isAdded is read.
 */
package app.checklist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.engine.database.tracker.KidsEntity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackerDialogTest {

    /** The tracker's message dialog, for a pregnancy and for a kid (with the kid's name); its button closes it. */
    @Test
    fun theDialogShowsItsMessageAndClosesOnItsButton() {
        // setup() drives the activity through create, start and resume, so its fragment manager
        // can commit the show transaction.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val kid = KidsEntity(id = 1, kidId = 7, name = "Mia")
        // Each pair holds a dialog and the name expected in kids_name; null skips that check,
        // since the pregnancy dialog is built with no kid.
        for ((dialog, name) in listOf(
            TrackerDialog.newInstance(true, "Congratulations", "Pregnancy profile added", "Track my pregnancy", R.drawable.ic_tracker_pregnancy_popup, null) to null,
            TrackerDialog.newInstance(false, "Congratulations", "Kid's profile added", "Track my kid", R.drawable.ic_kid_placeholder, kid) to "Mia"
        )) {
            dialog.show(activity.supportFragmentManager, null)
            shadowOf(Looper.getMainLooper()).idle()
            val view = dialog.requireView()
            assertEquals("Congratulations", view.findViewById<TextView>(R.id.text_title).text.toString())
            // The expected message is read back from the dialog's own arguments under the key
            // "message", so this passes only if newInstance stores the message there.
            assertEquals(dialog.requireArguments().getString("message"), view.findViewById<TextView>(R.id.message).text.toString())
            name?.let { assertEquals(it, view.findViewById<TextView>(R.id.kids_name).text.toString()) }
            view.findViewById<View>(R.id.dismiss).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
        }
    }
}
