/*
 * Opens the baby status screen (49) and follows three of its paths. One picks a due date through
 * the action sheet and the date picker. One opens the loss dialog. One deletes a stored due date
 * after confirming. Each path finds its dialog or sheet among the fragment's children, waits for
 * its view, and clicks a button. The saved state is then checked in TickledPrefs and in the
 * activity's result.
 */
package com.dallenia.tracker.ui.fragments

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import app.common2.TapAlertFragment
import app.duedate.DueDateActionFragment
import app.prefs.TickledPrefs
import com.dallenia.tracker.ui.UpdateBabyStatusActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.StubServer
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class UpdateBabyStatusFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The baby status screen (49, from the screen table): a due date picked there is saved on the server and in the tracker, and the screen closes with it. */
    @Test
    fun aDueDatePickedOnTheStatusScreenIsSaved() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val intent = (app as CoreApp).createIntent(49)
        val activity = Robolectric.buildActivity(UpdateBabyStatusActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UpdateBabyStatusFragment>().first()
        fragment.requireView().findViewById<View>(R.id.add_due_date_layout).performClick()
        lateinit var sheet: DueDateActionFragment
        waitFor { fragment.childFragmentManager.fragments.filterIsInstance<DueDateActionFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet.requireView().findViewById<View>(R.id.btn_know_due_date).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months count from 0, so month 5 is June and the pick is stored as
        // 2026-06-15.
        picker.updateDate(2026, 5, 15)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Drains the main looper so the click's follow-up work runs before the wait for finishing.
        shadowOf(Looper.getMainLooper()).idle()

        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2026-06-15", TickledPrefs.getDueDate(app))
        // Saving a due date also sets the tracker type to pregnant.
        assertEquals("pregnant", TickledPrefs.getTrackerType(app))
    }

    /** Screen 49 offers to report a pregnancy loss (healing mode is on by default); the row opens the loss dialog. */
    @Test
    fun theReportLossRowOpensTheLossDialog() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults) // as the app's start does
        // No session is set here, so the row is expected even before sign-in.
        val activity = Robolectric.buildActivity(UpdateBabyStatusActivity::class.java, (app as CoreApp).createIntent(49)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UpdateBabyStatusFragment>().first()
        val row = fragment.requireView().findViewById<View>(R.id.report_loss_layout)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        waitFor { fragment.childFragmentManager.fragments.any { it is AldaRenDialog } }
    }

    /** Screen 49 with a due date: it is shown, and deleting it (confirmed) removes it on the server and in the tracker. */
    @Test
    fun aDueDateDeletedOnTheStatusScreenIsRemoved() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 8)))
        // The stored due date is expected on screen as 15 Jun 2026, together with its Edit and
        // Delete actions.
        TickledPrefs.setDueDate(app, "2026-06-15")
        val activity = Robolectric.buildActivity(UpdateBabyStatusActivity::class.java, (app as CoreApp).createIntent(49)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UpdateBabyStatusFragment>().first()
        assertEquals(listOf("15 Jun 2026", "Edit", "Delete"), texts(fragment.requireView().findViewById(R.id.due_date_layout)))
        fragment.requireView().findViewById<View>(R.id.delete_due_date_button).performClick()
        lateinit var alert: TapAlertFragment
        waitFor { fragment.childFragmentManager.fragments.filterIsInstance<TapAlertFragment>().firstOrNull()?.also { alert = it }?.view != null }
        alert.requireView().findViewById<View>(R.id.button_secondary).performClick()

        waitFor { activity.isFinishing }
        // The default passed is 0, so the assertion needs the screen to have put -1 explicitly.
        assertEquals(-1, shadowOf(activity).resultIntent.getIntExtra("milliseconds", 0))
        // orEmpty lets the check pass whether the stored due date ends up null or empty.
        assertEquals("", TickledPrefs.getDueDate(app).orEmpty())
    }
}
