/*
 * Checks whether a launch intent came from a push notification and, if so, hands its target to the
 * deep-link code.
 */
package app.di2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common2.DeepLinkRouter
import app.deeplink2.DeepLinkHelper
import app.log.Logger
import com.dallenia.data.TargetMetaData

class PushNotificationManager(val context: Context) {

    companion object {
        private const val LOG_TAG = "TAPPushNotificationManager"
    }

    /**
     * Returns true only when a notification target was found and dispatched; a null intent,
     * missing extras, missing metadata, a null target or a push_deep_link without url all give
     * false.
     */
    fun checkForPushNotification(intent: Intent?): Boolean {
        Logger.log(LOG_TAG, "checkForPushNotification: processing intent 11111")

        if (intent != null && intent.extras != null) {
            Logger.log(LOG_TAG, "checkForPushNotification: processing intent")
            val extras = intent.extras
            extras?.let {
                val targetMetaData: TargetMetaData? = extras.getParcelable<TargetMetaData>("extra_parent_town_notification")
                targetMetaData?.let {
                    val target = targetMetaData.target
                    target?.let {
                        // Other targets go to DeepLinkRouter with the metadata and the source
                        // "push".
                        if (target == "push_deep_link") {
                            val targetUrl = targetMetaData.targetUrl
                            targetUrl?.let {
                                // The target url is written into the intent's data so
                                // DeepLinkHelper reads it from the intent.
                                intent.data = Uri.parse(targetUrl)
                                DeepLinkHelper.handleIntent(context, intent)
                            }
                                ?: return false
                        } else DeepLinkRouter.navigate(context, target, targetMetaData,true, "push")
                        return true
                    } ?: return false
                }
            }
        }
        return false
    }
}
