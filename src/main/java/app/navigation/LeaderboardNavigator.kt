/*
 * Starts the screen CoreApp gives for 16, with popup options copied from the target metadata as
 * its only extras; a null context does nothing and null data yields an empty bundle.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to the leaderboard.
 */
object LeaderboardNavigator {

    @JvmStatic
    fun openTargetScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return

        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val leaderboardIntent = coreApp.getScreenIntent(16)
        leaderboardIntent.putExtras(bundle)
        context.startActivity(leaderboardIntent)
    }
}
