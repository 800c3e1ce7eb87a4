/*
 * Opens the kick counter screen for 19 with only popup options as extras. Through openHomeScreen
 * it opens the same screen with the home screen placed beneath it in a new task.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to the kick counter.
 */
object KickCounterNavigator {

    @JvmStatic
    fun openTargetScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val kickCounterIntent = coreApp.getScreenIntent(19)
        kickCounterIntent.putExtras(bundle)
        context.startActivity(kickCounterIntent)
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        NavigationHelper.startWithHomeScreen(context, 19)
    }
}
