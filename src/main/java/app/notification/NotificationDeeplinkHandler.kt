/*
 * Deep-link processor that accepts links starting with the notification path from string resources
 * and, when processing one, opens the notifications target screen.
 */
package app.notification

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.log.Logger
import app.navigation.NotificationsNavigator
import com.velvovan.app.R.string as ResString

class NotificationDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {
    companion object {
        private const val TAG = "NotificationDeeplink"
    }

    override fun canHandle(deeplink: String): Boolean {
        Logger.log(TAG, "Matching Notification deeplink :: $deeplink")
        val deeplinkPath = context.getString(ResString.notification_path)
        // A match is a plain prefix test, so any longer link beginning with that path also counts.
        return if (deeplink.startsWith(deeplinkPath)) {
            true
        } else false
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log(TAG, "Executing Notification deeplink :: $deeplink")
        // The base processing runs before the prefix check, so it happens even when false is
        // returned; targetMetaData is a base-class member.
        super.process(deeplink, uriFromIntent)

        val deeplinkPath = context.getString(ResString.notification_path)
        return if (deeplink.startsWith(deeplinkPath)) {
            NotificationsNavigator.openTargetScreen(context, targetMetaData)
            true
        } else {
            false
        }
    }
}
