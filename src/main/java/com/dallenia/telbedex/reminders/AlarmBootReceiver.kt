package com.dallenia.telbedex.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.storage.DatabaseProvider
import reminders.AlarmScheduler

/**
 * Alarms are cleared on reboot: sets the daily alarm again for each enabled reminder. Enabled and
 * disabled by AlarmScheduler as reminders are switched on and off.
 */
class AlarmBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val pending = goAsync()
        Thread {
            try {
                DatabaseProvider.buildDatabase(context).reminderDao().getAll()
                    .filter { it.isEnabled == 1 }
                    .forEach { AlarmScheduler.scheduleDailyAlarm(context, it.reminderId.toInt(), it.hour, it.minutes) }
            } finally {
                pending.finish()
            }
        }.start()
    }
}
