/*
 * Starts content screens by passing numeric screen ids to the application's createIntent, or sends
 * an in-app broadcast for the article tab. Every method does nothing when the context is null. The
 * methods that build an intent need the application object to be a CoreApp, or the cast throws.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.deeplink2.UrlUtils
import core.CoreApp

object ContentLauncher {
    @JvmStatic
    fun sendTabArticleBroadcast(context: Context?) {
        context?.let { ctx ->
            val intent = Intent()
            intent.action = "tab_article"
            // Setting the package keeps the broadcast inside this app, so only this app's
            // receivers get it.
            intent.setPackage(ctx.packageName)
            ctx.sendBroadcast(intent)
        }
    }

    @JvmStatic
    fun openArticles(context: Context?) {
        context?.let { ctx ->
            val applicationContext = ctx.applicationContext as CoreApp
            ctx.startActivity(applicationContext.createIntent(40))
        }
    }

    @JvmStatic
    fun openWebView(
        context: Context?, webViewUrl: String, shareUrl: String?, source: String,
        fromNotifications: Boolean
    ) {
        context?.let { ctx ->
            val applicationContext = ctx.applicationContext as CoreApp
            val bundle = Bundle()
            bundle.putString(
                "web_url",
                UrlUtils.instance.normalizeUrl(ctx, webViewUrl)
            )
            bundle.putString("share_url", shareUrl)
            bundle.putString("key_source", source)
            // Web views opened through this method always carry the article id as the string "0".
            bundle.putString("article_id", "0")
            bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", fromNotifications)
            // The new-task flag lets a context that is not an activity, such as the application,
            // start the screen.
            ctx.startActivity(
                applicationContext.createIntent(42)
                    .putExtras(bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    @JvmStatic
    fun openHomeScreen(context: Context?) {
        context?.let { ctx ->
            NavigationHelper.startWithHomeScreen(
                ctx,
                40
            )
        }
    }
}
