/*
 * Schedules and cancels a daily repeating broadcast to AlarmReceiver through AlarmManager, and
 * switches the AlarmBootReceiver component on or off. Alarms are keyed by requestCode: cancelAlarm
 * rebuilds an intent for the same receiver and code to look up the PendingIntent to cancel.
 * scheduleDailyAlarm stores the last PendingIntent and AlarmManager it used in the object's
 * fields, which later calls overwrite.
 */
package reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.common2.PendingIntents
import com.dallenia.telbedex.reminders.AlarmBootReceiver
import com.dallenia.telbedex.reminders.AlarmReceiver
import java.util.Calendar

object AlarmScheduler {
    private var pendingIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null


     fun cancelAlarm(context: Context, requestCode: Int) {
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val pendingIntent = PendingIntents.getBroadcastPendingIntent(
            context,
            requestCode, alarmIntent
        )
        // Cancels only when a PendingIntent was obtained for this request code.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent)
        }
    }

     fun scheduleDailyAlarm(
        context: Context,
        requestCode: Int,
        hour: Int,
        minutes: Int
    ) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minutes
        calendar[Calendar.SECOND] = 0

        // Time already passed today: start from tomorrow
        if (hour < Calendar.getInstance()[Calendar.HOUR_OF_DAY] ||
            hour == Calendar.getInstance()[Calendar.HOUR_OF_DAY] &&
            minutes < Calendar.getInstance()[Calendar.MINUTE]
        ) {
            // Example: at 14:30, hour 9 rolls the alarm to tomorrow 09:00. Hour 14 with minutes 30
            // is not earlier than now, so it stays today at 14:30:00, which may already be some
            // seconds in the past.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val alarmIntent =
            Intent(context, AlarmReceiver::class.java)
        // The hour and minute travel with the broadcast as extras.
        alarmIntent.putExtra("hour", hour)
        alarmIntent.putExtra("minute", minutes)
        pendingIntent = PendingIntents.getBroadcastPendingIntent(
            context,
            requestCode, alarmIntent
        )
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (alarmManager != null) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device. The interval 1000*60*60*24
            // is 86,400,000 ms, one day, and the Long factor makes the product a Long.
            alarmManager!!.setRepeating(
                AlarmManager.RTC_WAKEUP, calendar.timeInMillis,
                1000 * 60 * 60 * 24.toLong(), pendingIntent!!
            )
        }
    }

    fun disableBootReceiver(context: Context) {
        val receiver = ComponentName(context, AlarmBootReceiver::class.java)
        val pm = context.packageManager
            // The component setting persists, so the boot receiver stays off until
            // enableBootReceiver runs; DONT_KILL_APP keeps the app process alive while the change
            // is applied.
            pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }


    fun enableBootReceiver(context: Context) {
        val receiver = ComponentName(context, AlarmBootReceiver::class.java)
        val pm = context.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
