/*
 * Opens reward-related screens through CoreApp intents: 32 for rewards and 33 for the feature
 * screen, both with popup options only, 13 for the notification target screen, and 7 for reward
 * details and the notification feature screen. Paths that take fromNotification store it under
 * KEY_IS_FROM_NOTIFICATIONS, and openHomeScreen starts 7 above the home screen.
 */
package app.navigation

import android.content.Context
import android.os.Bundle
import com.dallenia.data.TargetMetaData
import core.CoreApp

/**
 * Handles all navigation related to rewards.
 */
object RewardNavigator {

    @JvmStatic
    fun openTargetScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val rewardsIntent = coreApp.getScreenIntent(32)
        rewardsIntent.putExtras(bundle)
        context.startActivity(rewardsIntent)
    }

    @JvmStatic
    fun openNotificationTargetScreen(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)
        val notificationScreenIntent = coreApp.getScreenIntent(13)
        notificationScreenIntent.putExtras(bundle)
        context.startActivity(notificationScreenIntent)
    }

    @JvmStatic
    fun openRewardDetails(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        // Reward details need a target id. It is converted to Int and sent as an Int extra, unlike
        // the food and recipe ids, which travel as Strings.
        if (context == null || data == null || data.targetId == null) return
        val rewardId = data.targetId!!.toInt()
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        // The page name "details_page" together with extra_reward_id sets this launch apart from
        // openFeatureScreenFromNotification, which reaches the same 7 intent without them.
        bundle.putString("page_name", "details_page")
        bundle.putInt("extra_reward_id", rewardId)
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)
        val intent = coreApp.getScreenIntent(7)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openFeatureScreen(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        NavigationHelper.putPopupParameters(data, bundle)
        val intent = coreApp.getScreenIntent(33)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openFeatureScreenFromNotification(context: Context?, data: TargetMetaData?, fromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val bundle = Bundle()
        bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotification)
        NavigationHelper.putPopupParameters(data, bundle)
        // Same intent as openRewardDetails but with no page name or reward id, only the
        // notification flag and popup options.
        val intent = coreApp.getScreenIntent(7)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        if (context == null) return
        // The home screen is launched first in a new task, so going back lands on home; the 7
        // intent also gets tracker_widget_home_screen true.
        NavigationHelper.startWithHomeScreen(context, 7)
    }
}
