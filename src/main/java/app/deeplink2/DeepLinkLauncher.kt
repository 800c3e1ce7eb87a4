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
            DeepLinkHelper.handleIntent(appContext, intent)
        }
        // Always reports success for a non-null URL, even when nothing ends up handling the link,
        // so callers cannot detect a failure.
        return true
    }
}
