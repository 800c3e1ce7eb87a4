/*
 * Looks up the system NotificationManager and posts notifications to it. Posting again with the
 * same id replaces the notification already shown under that id.
 */
package utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context

/** Posts the app's notifications through the system's notification manager. */
object NotificationUtils {
    fun getManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun showNotification(manager: NotificationManager, id: Int, notification: Notification) = manager.notify(id, notification)
}
