/*
 * Routes incoming deep links to community navigation, system settings screens or a listening
 * context. A link is matched by substring: each branch tests whether the link contains a string
 * resource path. canHandle answers whether any of the five paths appears, and process performs the
 * action for the first branch that matches. Two branches depend on the context implementing
 * DeepLinkHelper.DeepLinkListener. When the context is not a listener, process returns false for
 * those links even though canHandle said true.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.log.Logger
import app.navigation.CommunityNavigator
import com.velvovan.app.R.string as ResString
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.DeepLinkHelper

class CommonDeeplinkHandler(private val context: Context) : BaseDeepLinkProcessor() {
    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log("CommonDeeplink", "Executing Common deeplink :: $deeplink")

        // Runs the base processing first, since the branches below read the inherited
        // targetMetaData.
        super.process(deeplink, uriFromIntent)
        // Branches are tested in order and contains is used, so a link holding several paths goes
        // to the first match only.
        when {
            deeplink.contains(context.getString(ResString.tools_path_prefix)) -> {
                CommunityNavigator.openCommunityFeed(context, targetMetaData, false)
                return true
            }

            deeplink.contains(context.getString(ResString.rate_us_path)) -> {
                // The branch only acts when the context is a listener; otherwise it falls out of
                // the when and process returns false.
                if (context is DeepLinkHelper.DeepLinkListener) {
                    context.onDeepLinkResolved(
                        context.getString(ResString.rate_us_path),
                        targetMetaData
                    )
                    return true
                }
            }

            deeplink.contains(context.getString(ResString.os_settings_path)) -> {
                val intent = Intent()
                intent.action = Settings.ACTION_SETTINGS
                // NEW_TASK is set because the context may not be an Activity, and Android needs
                // this flag to start an activity from a non-Activity context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                return true
            }

            deeplink.contains(context.getString(ResString.app_settings_details_path)) -> {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The package: scheme with this app's package name opens the system details page
                // for this app, not for the general settings list.
                val uri = Uri.parse("package:" + context.packageName)
                intent.data = uri
                context.startActivity(intent)
                return true
            }

            deeplink.contains(context.getString(ResString.cm_invite_friends_prefix)) -> {
                if (context is DeepLinkHelper.DeepLinkListener) {
                    context.onDeepLinkResolved(
                        context.getString(ResString.cm_invite_friends_prefix),
                        targetMetaData
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks the same five paths as process, in a different order; the order does not change the
     * Boolean result here.
     */
    override fun canHandle(deeplink: String): Boolean {
        Logger.log("CommonDeeplink", "Matching Common deeplink :: $deeplink")

        return when {
            deeplink.contains(context.getString(ResString.tools_path_prefix)) -> true
            deeplink.contains(context.getString(ResString.rate_us_path)) -> true
            deeplink.contains(context.getString(ResString.cm_invite_friends_prefix)) -> true
            deeplink.contains(context.getString(ResString.os_settings_path)) -> true
            deeplink.contains(context.getString(ResString.app_settings_details_path)) -> true
            else -> false
        }
    }

    companion object
}
