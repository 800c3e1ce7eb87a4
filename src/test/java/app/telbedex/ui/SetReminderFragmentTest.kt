/*
 * Drives the reminders tab of the TelbeDex pager screen against a stub server and checks that
 * toggling a reminder or picking its time reaches the saved reminders. A stub HTTP server on port
 * 8080 serves canned data and is stopped after each test. openReminders signs in with a stub
 * session, switches the pager to the reminders page and waits until the list holds four rows.
 * savedReminders then reads the stored reminders back through a fresh repository. List positions 1
 * and 2 correspond to saved reminders 0 and 1.
 */
package app.telbedex.ui

import android.app.AlarmManager
import android.content.Context
import android.widget.TimePicker
import androidx.appcompat.widget.SwitchCompat
import androidx.viewpager.widget.ViewPager
import app.network.RetrofitFactory
import app.reminder.ui.ReminderItemViewModel
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.Success
import server.StubServer
import telbedex.ReportInteractor
import testing.await
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class SetReminderFragmentTest {
    /**
     * The server is started for each test instance and loaded from the default data directory; the
     * After hook frees the port for the next test.
     */
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The reminders tab's list, once the server's reminders are listed under the daily row. */
    private fun openReminders(): Pair<TelbeDexPagerActivity, SetReminderFragment> {
        val activity = Robolectric.buildActivity(TelbeDexPagerActivity::class.java).setup().get()
        (activity.application as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 31)))
        // Page index 3 is the reminders tab in this pager.
        activity.findViewById<ViewPager>(R.id.pager).currentItem = 3
        // The host fragment appears asynchronously, so the test waits for it before looking it up
        // with single().
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ReminderHostFragment>().isNotEmpty() }
        val host = activity.supportFragmentManager.fragments.filterIsInstance<ReminderHostFragment>().single()
        // Waits until the loaded list reports four rows; a shorter list means the fetch has not
        // finished.
        waitFor { host.childFragmentManager.fragments.filterIsInstance<SetReminderFragment>().firstOrNull()?.getTotalCount() == 4 }
        return activity to host.childFragmentManager.fragments.filterIsInstance<SetReminderFragment>().single()
    }

    private fun savedReminders(context: Context) =
        (await(ReportInteractor(TelbeDexRepository.create(DatabaseProvider.buildDatabase(context), RetrofitFactory.getRetrofit()))
            .fetchKickReminders()) as Success).data.kickReminders

    @Test
    fun turningAReminderOnSavesItAndSetsItsAlarm() {
        val (activity, list) = openReminders()
        val row = list.getItem(1) as ReminderItemViewModel
        // The toggle handler is given a new SwitchCompat as its clicked view.
        row.onToggleClicked(SwitchCompat(activity))

        // The save is asynchronous, so the test polls until reminder 0 reports status "1".
        waitFor { savedReminders(activity)[0].status == "1" }
        assertEquals("09:00", savedReminders(activity)[0].startTime)
        // Turning the reminder on must also schedule an alarm with the system AlarmManager.
        assertNotNull(shadowOf(activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm)
    }

    @Test
    fun aTimePickedInTheSheetIsSaved() {
        val (activity, list) = openReminders()
        (list.getItem(2) as ReminderItemViewModel).onTimeClicked(list.requireView())
        // Tapping the time opens an UpdateReminderFragment sheet in the list's child fragment
        // manager.
        waitFor { list.childFragmentManager.fragments.filterIsInstance<UpdateReminderFragment>().isNotEmpty() }
        val sheet = list.childFragmentManager.fragments.filterIsInstance<UpdateReminderFragment>().single().requireView()
        // Setting hour 7 and minute 30 on the picker must be saved as the zero-padded "07:30".
        sheet.findViewById<TimePicker>(R.id.time_picker).apply { hour = 7; minute = 30 }
        sheet.findViewById<android.view.View>(R.id.save_button).performClick()

        waitFor { savedReminders(activity)[1].startTime == "07:30" }
    }
}
