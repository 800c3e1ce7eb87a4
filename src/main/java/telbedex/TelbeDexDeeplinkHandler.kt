/*
 * Handles kick counter deep links. A link matches when it starts with a path prefix read from
 * string resources, and processing opens the target screen through KickCounterNavigator. Both
 * canHandle and process check the prefix, so process returns false for a link without it, even if
 * canHandle was skipped.
 */
package telbedex

import android.content.Context
import android.net.Uri
import app.deeplink2.BaseDeepLinkProcessor
import app.log.Logger
import app.navigation.KickCounterNavigator
import com.velvovan.app.R.string as ResString

class TelbeDexDeeplinkHandler(val context: Context) : BaseDeepLinkProcessor() {
    override fun canHandle(deeplink: String): Boolean {
        Logger.log("TelbeDexDeeplink", "Matching TelbeDex deeplink :: $deeplink")
        // The prefix is read from resources on each call, not cached.
        val deeplinkPath = context.getString(ResString.cm_kick_counter_path_prefix)
        return deeplink.startsWith(deeplinkPath)
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.log("TelbeDexDeeplink", "Executing TelbeDex deeplink :: $deeplink")
        // The base processing runs before navigation; targetMetaData passed below comes from the
        // base class.
        super.process(deeplink, uriFromIntent)
        val deeplinkPath = context.getString(ResString.cm_kick_counter_path_prefix)
        if (deeplink.startsWith(deeplinkPath)) {
            KickCounterNavigator.openTargetScreen(context, targetMetaData)
            return true
        }
        return false
    }

    companion object
}
