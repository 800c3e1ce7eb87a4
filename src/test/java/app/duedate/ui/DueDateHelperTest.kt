/*
 * Runs three due date flows against a StubServer on port 8080, loaded from the stub data directory
 * and stopped after each test. The first test stores a due date, opens AldaRenDialog and confirms
 * the delete through its child TapAlertFragment, then expects the presenter callback and no stored
 * due date. The second only inflates the loss layout to check the view ids behind its binding
 * fields. The third goes from UpdateBabyStatusActivity through the action sheet and the calculator
 * result to DueDateUpdatedDialog, and expects the pregnancy tracker to start and the date to be
 * stored.
 */
package app.duedate.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.duedate.DueDateActionFragment
import com.dallenia.duedate.CalculateDueDateActivity
import com.dallenia.duedate.ui.DueDateUpdatedDialog
import com.dallenia.tracker.ui.UpdateBabyStatusActivity
import com.dallenia.tracker.ui.fragments.UpdateBabyStatusFragment
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.binding2.ActionButtonsBinding
import app.common2.TapAlertFragment
import app.prefs.TickledPrefs
import com.dallenia.tracker.ui.fragments.AldaRenDialog
import com.google.android.material.R as MaterialR
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import pregnancy.PregnancyProfileCallback
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class DueDateHelperTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so each test starts its own server here, and
     * stop frees the port before the next test binds it.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Deleting the due date from the pregnancy loss dialog, once confirmed, removes it on the server and from the tracker. */
    @Test
    fun aConfirmedDeleteRemovesTheDueDate() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        TickledPrefs.setDueDate(app, "2026-09-01")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var changed = false
        val dialog = AldaRenDialog.create()
        dialog.show(activity.supportFragmentManager, null)
        // The presenter is set after show, whose transaction runs later on the main thread;
        // onProfileChanged sets the flag that the test waits on once the delete is done.
        dialog.setPresenter(object : PregnancyProfileCallback {
            override fun onProfileChanged() {
                changed = true
            }
        })
        waitFor { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.delete_due_date).performClick()
        lateinit var confirm: TapAlertFragment
        // The confirmation lives in the dialog's own child fragment manager; the also block stores
        // the fragment in confirm once it is found, and the wait ends only when its view exists.
        waitFor { dialog.childFragmentManager.fragments.filterIsInstance<TapAlertFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        confirm.requireView().findViewById<View>(R.id.button_secondary).performClick()

        waitFor { changed }
        assertNull(TickledPrefs.getDueDate(app))
    }

    /** The pregnancy loss dialog's binding holds its title as titleText and the due date's description as footerText. */
    @Test
    fun theLossDialogBindingNamesItsTitleView() {
        val context = ContextThemeWrapper(app, MaterialR.style.Theme_MaterialComponents_Light)
        val binding: ActionButtonsBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_healing_from_loss_dialog, null, false)

        // Comparing ids ties each binding field to a specific view in the layout, so moving an id
        // to another view breaks this test.
        assertEquals(R.id.text_title, binding.titleText.id)
        assertEquals(R.id.due_date_text_description, binding.footerText.id)
    }

    /** A due date from the calculator, once saved on the server, is confirmed by the updated dialog; closing it opens the pregnancy tracker. */
    @Test
    fun theUpdatedDialogOpensThePregnancyTracker() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val activity = Robolectric.buildActivity(UpdateBabyStatusActivity::class.java, (app as CoreApp).createIntent(49)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<UpdateBabyStatusFragment>().first()
        fragment.requireView().findViewById<View>(R.id.add_due_date_layout).performClick()
        lateinit var sheet: DueDateActionFragment
        waitFor { fragment.childFragmentManager.fragments.filterIsInstance<DueDateActionFragment>().firstOrNull()?.also { sheet = it }?.view != null }
        sheet.requireView().findViewById<View>(R.id.btn_calculate_due_date).performClick()
        // nextStartedActivityForResult also records the request, and receiveResult needs that
        // request to route the result back to the activity.
        val calculator = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CalculateDueDateActivity::class.java.name, calculator.component?.className)
        // Calendar months start at zero, so the 8 here matches month 09 in the stored string that
        // is checked at the end.
        val dueDate = Calendar.getInstance().apply { set(2026, 8, 1) }.timeInMillis
        // The fragment is expected to read the date from the milliseconds extra and the way it was
        // found from method.
        shadowOf(activity).receiveResult(calculator, Activity.RESULT_OK, Intent().putExtra("milliseconds", dueDate).putExtra("method", "calculator"))

        lateinit var dialog: DueDateUpdatedDialog
        // The wait requires the dialog to be showing, not just added, because
        // AlertDialog.getButton returns null until the dialog is shown.
        waitFor { fragment.childFragmentManager.fragments.filterIsInstance<DueDateUpdatedDialog>().firstOrNull()?.also { dialog = it }?.dialog?.isShowing == true }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // generateSequence keeps calling nextStartedActivity until it returns null, collecting
        // every started intent, so the tracker is found even if other activities were started with
        // it.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        assertTrue(started.any { it.component?.className == "com.dallenia.tracker.ui.TrackerActivity" && it.getStringExtra("tracker_type") == "pregnant" })
        assertEquals("2026-09-01", TickledPrefs.getDueDate(app))
    }
}
