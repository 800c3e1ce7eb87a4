/*
 * Covers the daily kick-counter reminder from its row to its notification. An enabled
 * ReminderItemViewModel schedules a daily repeating alarm and enables AlarmBootReceiver, and its
 * bound switch cancels the alarm and disables the receiver. AlarmScheduler moves a time already
 * past to the next day, and AlarmReceiver posts a notification that opens TelbeDexPagerActivity.
 * After a boot, only stored reminders that are enabled are scheduled again. Alarms are read from
 * the AlarmManager shadow, and each PendingIntent is unwrapped with shadowOf to see its intent and
 * request code.
 */
package reminders

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import adapter.ObservableListAdapter
import androidx.databinding.ObservableArrayList
import app.databinding.ReminderTimeBinding
import com.velvovan.app.R
import app.engine.database.telbeDex.model.ReminderEntity
import app.reminder.ui.ReminderItemViewModel
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.reminders.AlarmBootReceiver
import com.dallenia.telbedex.reminders.AlarmReceiver
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import java.util.Calendar
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KickReminderTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Reads whether AlarmBootReceiver's component is enabled, a state the scheduler changes along
     * with the alarms.
     */
    private fun bootReceiverState() =
        context.packageManager.getComponentEnabledSetting(ComponentName(context, AlarmBootReceiver::class.java))

    @Test
    fun anEnabledReminderRowSetsItsDailyAlarmAndItsSwitchCancelsIt() {
        val updated = mutableListOf<ReminderEntity>()
        // Hour 20 and minute 30, with a last argument of 1 that the switch later turns to 0;
        // building the row alone schedules the alarm.
        val row = ReminderItemViewModel(ReminderEntity("7", 20, 30, 0, 1), context, object : ReminderItemViewModel.ReminderClickListener {
            override fun onReminderToggled(reminder: ReminderEntity, timeFormat: Boolean) {}
            override fun onTimeChanged(newHour: Int, newMinutes: Int) {}
            override fun onReminderUpdated(reminder: ReminderEntity) { updated.add(reminder) }
        })
        // single asserts exactly one alarm, and its interval makes it repeat every day.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // savedIntent is the intent inside the alarm's PendingIntent, so its component and hour
        // extra show what runs when it fires.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fired.component?.className)
        assertEquals(20, fired.getIntExtra("hour", 0))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, bootReceiverState())

        // The adapter creates and binds the row as a RecyclerView would, with a themed parent so
        // the layout can inflate.
        val rows = ObservableArrayList<ReminderItemViewModel>().apply { add(row) }
        val adapter = ObservableListAdapter(rows)
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(context, R.style.AppTheme)), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        val drawn = holder.binding as ReminderTimeBinding
        // 20:30 is shown as 08:30 PM under a 12-hour clock.
        assertEquals("08:30 PM", drawn.time.text.toString()) // the device clock here is 12-hour
        assertTrue(drawn.enabled.isChecked)
        // Unchecking the switch cancels the alarm, reports the entity with isEnabled 0 through
        // onReminderUpdated, and disables the boot receiver.
        drawn.enabled.performClick()
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals(0, updated.single().isEnabled)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, bootReceiverState())
    }

    /** A reminder set for a time already past today, an hour back at minute 59, first rings tomorrow. */
    @Test
    fun aReminderForAnEarlierHourFirstRingsTomorrow() {
        // Worked example: at 14:10 the hour is (14 + 23) % 24 = 13, so 13:59 today has passed and
        // the trigger must land tomorrow to be after now.
        AlarmScheduler.scheduleDailyAlarm(context, 3, (Calendar.getInstance()[Calendar.HOUR_OF_DAY] + 23) % 24, 59)
        assertTrue(alarms.scheduledAlarms.single().triggerAtTime > System.currentTimeMillis())
    }

    @Test
    fun theAlarmPostsAReminderThatOpensTheKickCounter() {
        // The receiver is called directly with an empty intent, and its notification is looked up
        // by NOTIFICATION_ID.
        AlarmReceiver().onReceive(context, Intent())
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(AlarmReceiver.NOTIFICATION_ID)
        // The saved intent of contentIntent names the activity a tap opens.
        assertEquals(TelbeDexPagerActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun afterABootOnlyTheEnabledRemindersAreSetAgain() {
        // The insert runs on another thread and get() blocks until it is done, so both rows exist
        // before any broadcast; reminder 1 is enabled and reminder 2 is not.
        val dao = DatabaseProvider.buildDatabase(context).reminderDao()
        Executors.newSingleThreadExecutor().submit {
            dao.insertAll(listOf(ReminderEntity("1", 8, 0, 0, 1), ReminderEntity("2", 9, 0, 0, 0)))
        }.get()
        // A broadcast other than boot completed schedules nothing.
        AlarmBootReceiver().onReceive(context, Intent("other"))
        assertNull(alarms.nextScheduledAlarm)
        // The receiver is enabled first, as it would be once a reminder was set.
        AlarmScheduler.enableBootReceiver(context)
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(context, AlarmBootReceiver::class.java))
        // Idling the main looper delivers the broadcast, and the alarm may still appear later, so
        // the loop polls up to 50 times at 100 ms.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var waited = 0
        while (alarms.scheduledAlarms.isEmpty() && waited++ < 50) Thread.sleep(100)
        // Only request code 1 is present, matching the id of the one enabled reminder.
        assertEquals(listOf(1), alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode })
    }
}
