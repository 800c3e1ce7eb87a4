/*
 * Builds the extras for the community feed and starts it. The extras are a fixed page type and
 * page data of "more", the notification flag, a feed URL read from resources and any popup
 * options, all put on the intent CoreApp gives for 27.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp
import com.velvovan.app.R.string as ResString

/**
 * Handles all navigation related to community.
 */
object CommunityNavigator {

    @JvmStatic
    fun openCommunityFeed(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null) return
        // The application object must be a CoreApp or this cast fails.
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putString("key_community_page_type", "more")
        bundle.putString("key_community_page_data", "more")
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        bundle.putString("key_community_page_url", context.getString(ResString.feed_end_url))
        NavigationHelper.putPopupParameters(data, bundle)
        val communityListIntent = coreApp.getScreenIntent(27)
        communityListIntent.putExtras(bundle)
        context.startActivity(communityListIntent)
    }
}
