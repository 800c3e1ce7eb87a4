/*
 * Receives a broadcast that carries a click deep-link path and reopens the app at that target.
 * onReceive reads "clickDeepLinkPath" from the extras and strips the "__sta_linkid" parameter with
 * removeLinkIdParam. It writes the cleaned URL back into the same bundle as "target_url" and hands
 * the bundle to openTarget. openTarget logs every extra and packs target, URL and a fixed
 * "push_notification" source into a TargetMetaData. It then starts the application's launch intent
 * in a new task.
 */
package netcore

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.dallenia.data.TargetMetaData
import core.CoreApp
import app.log.Logger

class NetcoreDeeplinkReceiver : BroadcastReceiver() {

    fun openTarget(context: Context?, extra: Bundle) {
        // Falls back to "push_deep_link" when the extras have no "target" entry.
        val target = extra.getString("target", "push_deep_link")
        var targetUrl: String? = null
        // An empty "target_url" is treated like a missing one, so targetUrl stays null in that
        // case.
        if (!extra.getString("target_url", null).isNullOrEmpty()) {
            targetUrl = extra.getString("target_url", null)
        }

        val keys = extra.keySet()
        Logger.debug(TAG, "------ Notification Received Data ------")
        for (key in keys) {
            Logger.debug(TAG, "Key: %s, Value: %s", key, extra.getString(key))
        }
        Logger.debug(TAG, "----------------------------------------")
        Logger.info(TAG, "onPushNotificationClicked: target => %s", target)
        Logger.info(TAG, "onPushNotificationClicked: targetURL => %s", targetUrl)

        // create target data
        val targetMetaData = TargetMetaData()
        targetMetaData.target = target
        targetMetaData.targetUrl = targetUrl
        targetMetaData.source = "push_notification"

        // The launch intent comes from the application object, cast to CoreApp, and the metadata
        // travels on it under "extra_parent_town_notification".
        val intent = (context?.applicationContext as CoreApp)
            .getLaunchIntent(1)
        intent.putExtra("extra_parent_town_notification", targetMetaData)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver's
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context?.startActivity(intent)
    }

    fun removeLinkIdParam(uri: Uri): Uri {
        val queryParams = uri.queryParameterNames
        val builder = uri.buildUpon().clearQuery()
        for (param in queryParams) {
            if (param != "__sta_linkid") {
                builder.appendQueryParameter(param, uri.getQueryParameter(param))
            }
        }
        return builder.build()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val bundle: Bundle? = intent?.extras
        if (bundle != null) {
            if (bundle.containsKey("clickDeepLinkPath")) {
                val deeplink =
                    bundle.getString("clickDeepLinkPath")
                // TextUtils.isEmpty covers both null and "", so nothing is opened in either case.
                if (!TextUtils.isEmpty(deeplink)) {
                    val uri = Uri.parse(deeplink)
                    val uriWithoutLinkId: Uri = removeLinkIdParam(uri)
                    // Puts the cleaned URL into the received bundle, where openTarget reads it;
                    // any "target_url" already in the extras is replaced.
                    bundle.putString("target_url", uriWithoutLinkId.toString())
                    openTarget(context, bundle)
                }
            } else {
                Logger.debug(TAG, "Does not have deeplink path.")
            }
        }
    }
    companion object {
        private const val TAG = "NetcoreDeeplinkReceiver"
    }
}
