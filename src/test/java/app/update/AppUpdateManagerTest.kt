/*
 * Drives AppUpdateManager.showUpdatePopup with two AppUpdate values and watches the PopupCallback
 * for the dialog it hands over. In the first case the callback shows the dialog, the looper is
 * idled so the fragment's view exists, and tapping proceed must start an ACTION_VIEW intent. In
 * the second case a popup is recorded as shown first, and an update with a 60,000 ms trigger time
 * must never reach the callback.
 */
package app.update

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.update2.AppUpdateDialog
import com.fenrero.dtos.AppUpdate
import com.velvovan.app.R
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateManagerTest {

    @Test
    fun aMandatoryUpdateOpensAnUncancellableDialogWhoseProceedOpensTheStore() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var shown: AppUpdateDialog? = null
        val update = AppUpdate("New version", "Please update", 0L, true, "Later", "Update", null)
        AppUpdateManager(activity).showUpdatePopup(update, object : AppUpdateManager.PopupCallback {
            override fun onPopupReady(dialog: AppUpdateDialog) {
                shown = dialog
                dialog.show(activity.supportFragmentManager, "app_update")
            }
        })
        // Idling runs the fragment transaction, so requireView works on the next lines.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = shown!!
        assertFalse(dialog.isCancelable)
        assertEquals("Please update", dialog.requireView().findViewById<TextView>(R.id.patv_message).text)
        // The started intent is read from the activity's recorded starts; only its action is
        // checked, not its target.
        dialog.requireView().findViewById<TextView>(R.id.patv_proceed).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun anOptionalUpdateWaitsForItsTriggerTime() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = AppUpdateManager(activity)
        // The popup is recorded as shown before the request, so the 60-second trigger time has not
        // yet passed when showUpdatePopup runs.
        manager.recordPopupShown()
        var shown: AppUpdateDialog? = null
        manager.showUpdatePopup(AppUpdate(triggerTime = 60_000L), object : AppUpdateManager.PopupCallback {
            override fun onPopupReady(dialog: AppUpdateDialog) { shown = dialog }
        })
        assertNull(shown)
    }
}
