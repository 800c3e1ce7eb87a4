/*
 * Row view model for a single stored reminder. At construction it formats the reminder's time for
 * display in the device's 12- or 24-hour style and, when the reminder is enabled, schedules its
 * daily alarm. Both click handlers require a network connection, otherwise they show a toast and
 * change nothing. Toggling updates the entity's isEnabled flag, schedules or cancels the alarm,
 * reports the change through ReminderClickListener and tracks it. The reminder's ID, converted to
 * Int, is the alarm's request code, so scheduling and cancelling for the same reminder share one
 * code.
 */
package app.reminder.ui

import base.BaseRowItem
import android.content.Context
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ObservableField
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.engine.database.telbeDex.model.ReminderEntity
import app.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import telbedex.TelbeDexTracker
import telbedex.R
import reminders.AlarmScheduler

class ReminderItemViewModel(time: ReminderEntity, private val context: Context, private val clickListener: ReminderClickListener) :
    BaseRowItem() {

    private val reminder: ReminderEntity = time
    var time: ObservableField<String> = ObservableField("")
    val enabled: ObservableField<Boolean> = ObservableField()
    /**
     * Keeps today's date; only the time-of-day fields are overwritten below.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Read once, so a change to the system setting is picked up only by newly built rows.
     */
    private val timeFormat: Boolean = DateFormat.is24HourFormat(context)

    init {
        Logger.log("ReminderViewModel", "timeFormat is:-> $timeFormat")
        // Both branches set the same calendar fields and differ only in the pattern. For example,
        // hour 14 and minute 5 show as "14:05", or as "02:05 PM" with the locale's AM/PM marker.
        if (timeFormat) {
            calendar.set(Calendar.HOUR_OF_DAY, reminder.hour)
            calendar.set(Calendar.MINUTE, reminder.minutes)
            calendar.set(Calendar.SECOND, reminder.seconds)
            calendar.set(Calendar.MILLISECOND, 0)

            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()) // 24-hour format
            this.time.set(sdf.format(calendar.time))
            Logger.log("ReminderViewModel", "timeIn24 :-> ${sdf.format(calendar.time)}")
            Logger.log("ReminderViewModel", "timeInMillis:-> ${calendar.timeInMillis}")
        }else{
            calendar.set(Calendar.HOUR_OF_DAY, reminder.hour)
            calendar.set(Calendar.MINUTE, reminder.minutes)
            calendar.set(Calendar.SECOND, reminder.seconds)
            calendar.set(Calendar.MILLISECOND, 0)
            val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault()) // AM/PM format
            this.time.set(sdf.format(calendar.time))
            Logger.log("ReminderViewModel", "timeIn12 hours:-> ${this.time.get()}")
            Logger.log("ReminderViewModel", "timeInMillis:-> ${calendar.timeInMillis}")
        }

        // Only the value 1 counts as enabled; any other value shows the row as off.
        if(reminder.isEnabled == 1) {
            enabled.set(true)

            // Runs each time a row is built for an enabled reminder, so the alarm is scheduled
            // again for the same request code.
            scheduleAlarm(context, reminder.reminderId.toInt(), reminder.hour, reminder.minutes)

            Logger.log("ReminderViewModel", "Timer enabled for ID -> ${reminder.reminderId}")
        } else {
            enabled.set(false)
            Logger.log("ReminderViewModel", "Timer disabled for ID -> ${reminder.reminderId}")
        }
    }

    private fun cancelAlarm(requestCode: Int) {
        Logger.log("ReminderViewModel", "setUpAlarmManager")
        AlarmScheduler.cancelAlarm(context, requestCode)
        AlarmScheduler.disableBootReceiver(context)
    }

    private fun scheduleAlarm(
        context: Context, requestCode: Int, hour: Int,
        minute: Int
    ) {
        Logger.log("ReminderViewModel", "setUpAlarmManager")
        AlarmScheduler.scheduleDailyAlarm(context, requestCode, hour, minute)
        // Enable BootReceiver
        AlarmScheduler.enableBootReceiver(context)
    }

    fun onTimeClicked(view: View){
        if(NetworkUtils.isNetworkAvailable(context)){
            // Passes the 24-hour flag read at construction along with the reminder.
            clickListener.onReminderToggled(reminder, timeFormat)
        }else{
            ToastHelper.showToast(
                view.context,
                view.context?.getString(R.string.recycler_internet_msg),
                1
            )
        }
    }

    fun onToggleClicked(view: View){

        val isAvailable = NetworkUtils.isNetworkAvailable(context)
        if (isAvailable) {
            // A null state falls through to the else branch and enables the reminder.
            if(enabled.get() == true){
                enabled.set(false)
                reminder.isEnabled = 0
                cancelAlarm(reminder.reminderId.toInt())
                saveReminderTime(reminder.hour, reminder.minutes)
                TelbeDexTracker.trackReminderUpdated(reminder.reminderId, "inactive")
                Logger.log("ReminderViewModel", "Timer disabled for ID -> ${reminder.reminderId}")
            }else{
                enabled.set(true)
                reminder.isEnabled = 1
                scheduleAlarm(context, reminder.reminderId.toInt(), reminder.hour, reminder.minutes)
                saveReminderTime(reminder.hour, reminder.minutes)
                TelbeDexTracker.trackReminderUpdated(reminder.reminderId, "active")
                Logger.log("ReminderViewModel", "Timer enabled for ID -> ${reminder.reminderId}")
            }
        } else {
            (view as SwitchCompat).isChecked = enabled.get() ?:false
            ToastHelper.showToast(view.context,view.context?.getString(R.string.recycler_internet_msg),1)
        }
    }

    /**
     * Reports the unchanged hour and minutes first, then the entity with its updated isEnabled
     * flag.
     */
    private fun saveReminderTime(newHour: Int, newMinutes: Int) {
        clickListener.onTimeChanged(newHour, newMinutes)
        clickListener.onReminderUpdated(reminder)
    }
    override fun getLayoutId(): Int {
        return R.layout.layout_row_time
    }

    companion object

    /**
     * Implemented by the screen that owns the rows; it receives clicks on the time and every save
     * of a reminder.
     */
    interface ReminderClickListener{
        fun onReminderToggled(reminder: ReminderEntity,timeFormat:Boolean)
        fun onTimeChanged(newHour: Int, newMinutes: Int)
        fun onReminderUpdated(reminder: ReminderEntity)
    }
}
