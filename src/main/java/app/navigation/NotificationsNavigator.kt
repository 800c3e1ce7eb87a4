/*
 * Starts the notifications screen, the intent CoreApp gives for 36, carrying only the popup
 * options NavigationHelper copies from data. It takes no notification flag and has no home-screen
 * variant.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

object NotificationsNavigator {

    /**
     * Handles all navigation related to notifications.
     */
    @JvmStatic
    fun openTargetScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val notificationsIntent = coreApp.getScreenIntent(36)
        notificationsIntent.putExtras(bundle)
        context.startActivity(notificationsIntent)
    }
}
