package app.deeplink2

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.prefs.FirebaseManager

object DeepLinkLauncher {
    fun openDeepLink(url: String?, appContext: Context): Boolean {
        val intent = Intent()
        val deepLinkUtils = DeepLinkUtils(appContext)
        val uri = Uri.parse(url ?: return false)
        intent.data = uri
        if (deepLinkUtils.isPageLinkHost(uri)) {
            FirebaseManager(appContext).resolveDynamicLink(appContext, intent)
        } else {
            // -1 means the link has no host and nothing took it up, so the caller's fallback runs.
            return DeepLinkHelper.handleIntent(appContext, intent) != -1
        }
        // A page link is resolved asynchronously and reported as handled.
        return true
    }
}
