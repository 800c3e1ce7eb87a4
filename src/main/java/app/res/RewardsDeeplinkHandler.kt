/*
 * Routes reward and points deep links to screens through RewardNavigator. canHandle reports
 * whether a link contains any of six path strings read from string resources. process first runs
 * the base class's processing on the link and intent URI. It then tests the same six strings in a
 * fixed order and opens the screen for the first match with the inherited targetMetaData,
 * returning true, or returns false when nothing matches.
 */
package app.res

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.RewardNavigator
import com.velvovan.app.R.string as ResString

/**
 * The context is used only to read the path strings and as the context handed to the navigator.
 */
class RewardsDeeplinkHandler internal constructor(private val context: Context) : BaseDeepLinkProcessor() {

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.info("RewardsDeeplink", "Executing Reward deeplink :: $deeplink")
        // Runs before any matching, so the base class has handled the link before targetMetaData
        // is read or changed below.
        super.process(deeplink, uriFromIntent)
        // Matching uses substring containment, so when a link contains more than one of these
        // strings, this order decides which screen opens.
        if (deeplink.contains(context.getString(ResString.reward_history_path))) {
            RewardNavigator.openFeatureScreen(context, targetMetaData)
            return true
        } else if (deeplink.contains(context.getString(ResString.rewardsPathPrefix))) {
            RewardNavigator.openFeatureScreenFromNotification(context, targetMetaData, false)
            return true
        } else if (deeplink.contains(context.getString(ResString.rewardPathPrefix))) {
            // Only the single-reward branch sets a target id: the URI's last path segment, parsed
            // as a number by UrlUtils, is written to targetMetaData before the details screen
            // opens.
            targetMetaData.targetId = UrlUtils.getNumericLastSegment(uriFromIntent)
            RewardNavigator.openRewardDetails(context, targetMetaData, false)
            return true
        } else if (deeplink.contains(context.getString(ResString.points_history_path))) {
            RewardNavigator.openTargetScreen(context, targetMetaData)
            return true
        } else if (deeplink.contains(context.getString(ResString.points_landing_screen_path)) || deeplink.contains(context.getString(ResString.points_dashboard_screen_path))) {
            RewardNavigator.openNotificationTargetScreen(context, targetMetaData, false)
            return true
        }
        return false
    }

    public override fun canHandle(deeplink: String): Boolean {
        Logger.info("RewardsDeeplink", "Matching Reward deeplink :: $deeplink")
        // Checks the same six strings as process, so any link accepted here is routed there and
        // process returns true.
        return (deeplink.contains(context.getString(ResString.reward_history_path))
                || deeplink.contains(context.getString(ResString.rewardsPathPrefix))
                || deeplink.contains(context.getString(ResString.rewardPathPrefix))
                || deeplink.contains(context.getString(ResString.points_landing_screen_path))
                || deeplink.contains(context.getString(ResString.points_dashboard_screen_path))
                || deeplink.contains(context.getString(ResString.points_history_path)))
    }

    companion object
}
