/*
 * Records which app a user picked from a share chooser: on the chooser broadcast the receiver
 * unregisters itself, reads the chosen component and sends a share event built from cardEventData
 * plus that package as the platform.
 */
package app.ids

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.community.ui.CardEventMapper
import app.log.Logger
import com.dallenia.community.utils.CommunityCardEventData

class ShareAppReceiver : BroadcastReceiver() {
    private val tag = "ShareAppBroadcastReceiver"
    var cardEventData: CommunityCardEventData? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // Unregistering on delivery means each registration handles one share.
        context?.unregisterReceiver(this)
        val clickedComponent =
            intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)

        Logger.log(tag, clickedComponent.toString())

        val argsMap: HashMap<String, Any> =
            CardEventMapper.buildAnalyticsMap(cardEventData)

        // The platform is empty when no component was reported.
        argsMap["platform"] = clickedComponent?.packageName ?: ""
        CommunityAnalytics.trackShare(argsMap)
    }
}
