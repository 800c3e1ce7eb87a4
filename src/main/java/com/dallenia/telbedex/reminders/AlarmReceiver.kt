/*
 * On each alarm broadcast onReceive makes sure the reminder notification channel exists, builds a
 * notification whose tap opens TelbeDexPagerActivity, and posts it under NOTIFICATION_ID.
 */
package com.dallenia.telbedex.reminders

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import app.common2.PendingIntents
import com.dallenia.telbedex.ui.TelbeDexPagerActivity
import com.velvovan.app.R

/**
 * Fired by the daily alarm that AlarmScheduler sets for a kick counter reminder: posts the
 * reminder notification, which opens the kick counter.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.kick_counter_reminder_channel_id)
        // Channels exist only from API 26; the null check creates the channel on the first alarm
        // and skips it afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.kick_counter_reminder_channel_title), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        // NEW_TASK lets the activity start from outside any existing activity task, as it does
        // from a notification tap.
        val open = Intent(context, TelbeDexPagerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setContentTitle(context.getString(R.string.kick_counter_reminder_title))
            .setContentText(context.getString(R.string.kick_counter_reminder_text))
            .setContentIntent(PendingIntents.getActivityPendingIntent(context, NOTIFICATION_ID, open))
            .setAutoCancel(true)
            .build()
        // The fixed id makes a later alarm replace a notification still showing rather than add
        // another; setAutoCancel removes it on tap.
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        /**
         * Also the request code of the notification's pending intent.
         */
        const val NOTIFICATION_ID = 31
    }
}
