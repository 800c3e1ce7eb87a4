/*
 * Opens the system share chooser for a card URL and listens for the app the user picks. share
 * converts the URL and tracks it. On API 22 and up it attaches a broadcast PendingIntent for a
 * custom action, so the chooser reports the choice. It then registers a new ShareAppReceiver
 * carrying the card event data on the application context, after unregistering the one held in
 * registeredReceiver, so this helper keeps at most one receiver registered.
 */
package app.community.ui

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.common.TapDeviceUtils
import app.common2.PendingIntents
import app.common2.ShareUtils
import app.ids.CommunityAnalytics
import app.ids.ShareAppReceiver
import com.velvovan.app.R.string as StringIds
import com.dallenia.community.utils.CommunityCardEventData

/**
 * Handles sharing logic for community cards.
 * Prepares the share URL and builds the intent for external app sharing.
 */
object ShareHelper {

    private var registeredReceiver: ShareAppReceiver? = null

    fun share(context: Context, shareUrlParam: String, shareType: String?, cardEventData: CommunityCardEventData?) {
        // A null share type returns before any analytics call or intent.
        if (shareType == null) return
        val shareUrl = ShareUtils.toShareUrl(shareUrlParam)

        val cartoonshareAppReceiver = ShareAppReceiver()
        CommunityAnalytics.trackShareUrl(shareUrl, shareType)
        cartoonshareAppReceiver.cardEventData = cardEventData
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareUrl)
            type = "text/plain"
        }
        val custom = Intent("com.dallenia.SHARE_ACTION")
        val value = PendingIntents.getBroadcastPendingIntent(context, 0, custom)
        context.startActivity(
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    Intent.createChooser(sendIntent, context.getText(StringIds.community_send_to), value.intentSender)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 -> {
                    Intent.createChooser(sendIntent, context.getText(StringIds.community_send_to), value.intentSender)
                }
                else -> {
                    // Below API 22 the chooser takes no IntentSender, so the receiver gets no pick
                    // from it.
                    Intent.createChooser(sendIntent, context.getText(StringIds.community_send_to))
                }
            }
        )

        val appContext = context.applicationContext
        // unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
        // registered, and runCatching ignores that.
        registeredReceiver?.let { runCatching { appContext.unregisterReceiver(it) } }
        registeredReceiver = cartoonshareAppReceiver
        // The receiver is registered as not exported, so other apps cannot send this action to it.
        if (TapDeviceUtils.getSdkVersion() >= Build.VERSION_CODES.O) {
            appContext.registerReceiver(
                cartoonshareAppReceiver,
                IntentFilter("com.dallenia.SHARE_ACTION"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            appContext.registerReceiver(cartoonshareAppReceiver, IntentFilter("com.dallenia.SHARE_ACTION"))
        }
    }

}
