/*
 * Routes an incoming deep-link intent. Both handleIntent variants track the link, then send it to
 * an external browser when BrowserHandler excludes it, to routeUri for supported hosts, or to a
 * Custom Tab otherwise. routeUri passes known hosts to processDeepLink, which offers the path to
 * the app's registered processors through DefaultDeepLinkHandler and falls back to a web view
 * screen. Main-domain hosts go to routeByPath, which picks between the tools web view, product
 * details, policy screens and an external web view. Results are -1 when there is no URI or host,
 * and 0 or 1 otherwise, as each branch decides.
 */
package app.deeplink2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.analytics2.AnalyticsManager
import app.log.Logger
import app.navigation.ContentLauncher
import app.navigation.NavigationHelper
import com.velvovan.app.R.string as ResString
import com.dallenia.data.TargetMetaData
import com.dallenia.utils.activity.WebViewActivity
import core.CoreApp

object DeepLinkHelper {

    private const val LOG_TAG = "DeepLinkHelper"

    /**
     * Written by handleRootPath and read immediately afterwards by processDeepLink, so the two
     * must run in that order; being a field of a singleton, it keeps the last path between calls.
     */
    private var encodedPath: String? = null

    /**
     * Stores the encoded deep link path; the root path of a VIP host is mapped
     * to the VIP landing path.
     *
     * @param context the application context
     * @param path the encoded deep link path
     * @param supportedHost the host name
     * @return true if the path is not empty, false otherwise
     */
    private fun handleRootPath(context: Context, path: String?, supportedHost: String?): Boolean {
        encodedPath = path
        // A null or empty path returns false, and processDeepLink then returns 0 without any
        // fallback screen.
        return if (encodedPath.isNullOrEmpty()) {
            false
        } else {
            // For example, a VIP or VIP-parents host with path "/" stores the
            // vip_landing_path_prefix string instead; every other path is kept as given.
            if (path == "/" && DeepLinkUtils(context.applicationContext).isVipHost(supportedHost)) {
                encodedPath = context.getString(ResString.vip_landing_path_prefix)
            }
            true
        }
    }

    fun processDeepLink(context: Context, uriFromIntent: Uri, path: String?): Int {
        if (handleRootPath(context, path, uriFromIntent.host)) {
            val coreApp = context.applicationContext as CoreApp
            val deepLink = encodedPath
            // Only the first processor whose canHandle accepts the path runs, and its process
            // result decides success.
            if (deepLink != null && DefaultDeepLinkHandler(coreApp.processors).handleDeepLink(deepLink, uriFromIntent)) {
                Logger.debug(LOG_TAG, "Deeplink processed, encoded path:: $encodedPath")
                return 1
            }
            Logger.debug(
                LOG_TAG,
                "Deeplink NOT processed, encoded path:: $encodedPath"
            )
            // Fallback: the full URI opens in the in-app URL screen, but the method still returns
            // 0.
            openTargetScreen(context, uriFromIntent)
        }
        return 0
    }


    private fun routeByPath(context: Context, uri: Uri, path: String?): Int {
        // Empty or root paths return 0 without launching anything; every other path returns 1,
        // whatever the branch does.
        return if (!path.isNullOrEmpty() && path != "/") {
            when {
                // Checked in order, so a path that starts with both the tools prefix and the
                // product details path opens the web view.
                path.startsWith(context.getString(ResString.tools_path_prefix)) -> {
                    context.startActivity(WebViewActivity.newIntent(context, uri.toString(), "", true))
                }
                path.startsWith(context.getString(ResString.product_details_path)) -> {
                    // The result of processDeepLink is ignored here.
                    processDeepLink(context, uri, path)
                }
                else -> {

                    // Policy pages open the in-app URL screen; all other main-domain paths open
                    // the web view with the source url_deep_link.
                    if (isPolicyPage(uri.toString())) {
                        openTargetScreen(context, uri)
                    }
                    else {
                        openExternalUrl(context, uri)
                    }


                }
            }
            1
        } else {
            0
        }
    }

    fun openExternalUrl(context: Context, uri: Uri) {
        val url = UrlUtils.instance.toWebViewUri(context, uri).toString()
        ContentLauncher.openWebView(context, url, uri.toString(), "url_deep_link", false)
    }

    fun openTargetScreen(context: Context, uri: Uri) {
        val url = UrlUtils.instance.toWebViewUri(context, uri).toString()
        val targetMetaData = TargetMetaData()
        targetMetaData.targetUrl = url
        NavigationHelper.openUrlScreen(context, targetMetaData, false)
    }

    fun trackDeepLink(uri: Uri) {
        val event =
            AnalyticsManager.newEvent().setEventName("PT Deep Link")
        // Every query parameter becomes an event attribute with the same name. For example,
        // ?tap_source=mail&id=7 sends tap_source, id and campaign=mail.
        val queryParamNames = uri.queryParameterNames
        if (queryParamNames != null) {
            for (param in queryParamNames) {
                event.putString(param, uri.getQueryParameter(param))
            }
            if (queryParamNames.contains("tap_source")) {
                event.putString("campaign", uri.getQueryParameter("tap_source"))
            }
        }

        event.send()
    }

    /**
     * Processes intent containing deep link and routes to appropriate screen
     * or delegates to external browser based on domain rules.
     */

    fun handleIntent(context: Context, intent: Intent): Int {
       // The -1 result for a missing data URI or host lets callers such as DeepLinkLauncher run
       // their own fallback.
       val uri = intent.data ?: return -1
        return if (uri.host.isNullOrEmpty()) {
            -1
        } else {
            Logger.debug(LOG_TAG, "Host from Uri intent:: ${uri.host} path:: ${uri.path}")
            trackDeepLink(uri)

            // Browser exclusions are checked before host support, so an excluded path on a
            // supported host still leaves the app, and the method returns 0.
            if (BrowserHandler().shouldOpenInBrowser(uri)) {
                try {
                    // The selector intent targets the browser category; if starting it fails, a
                    // plain ACTION_VIEW intent lets the system choose a handler.
                    val newIntent = Intent.makeMainSelectorActivity(
                        Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_BROWSER
                    )
                    newIntent.data = uri
                    context.startActivity(newIntent)
                } catch (exc: Exception) {
                    Logger.error(LOG_TAG, "BrowserHandler ActivityNotFoundException Exception", exc)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                0
            } else {
                if (DeepLinkUtils(context.applicationContext).isSupportedHost(uri.host)) {
                    routeUri(context, uri)
                } else {
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        // FLAG_ACTIVITY_NEW_TASK is required for starting an activity from a
                        // context that is not an Activity.
                        customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        customTabsIntent.launchUrl(context, uri)
                    } catch (exc: Exception) {
                        Logger.warn(LOG_TAG, "CustomTabsIntent Exception :", exc.message)
                        // A failed Custom Tab launch returns 0 straight from the method.
                        return 0
                    }
                    1
                }
            }
        }
    }


    /**
     * Processes intent containing deep link and routes to appropriate screen
     * or delegates to external browser based on domain rules.
     * The launched browser intents are started with FLAG_ACTIVITY_NEW_TASK.
     */
    fun handleIntentWithFlags(context: Context, intent: Intent): Int {
        val uri = intent.data ?: return -1
        return if (uri.host.isNullOrEmpty()) {
            -1
        } else {
            Logger.debug(LOG_TAG, "Host from Uri intent:: ${uri.host} path:: ${uri.path}")
            trackDeepLink(uri)
            if (BrowserHandler().shouldOpenInBrowser(uri)) {
                try {
                    val newIntent = Intent.makeMainSelectorActivity(
                        Intent.ACTION_MAIN,
                        Intent.CATEGORY_APP_BROWSER
                    )
                    newIntent.data = uri
                    // Assigning flags replaces any flags already set on the selector intent.
                    newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(newIntent)
                } catch (exc: ActivityNotFoundException) {
                    Logger.error(LOG_TAG, "BrowserHandler ActivityNotFoundException Exception", exc)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                0
            } else {
                if (DeepLinkUtils(context.applicationContext).isSupportedHost(uri.host)) {
                    routeUri(context, uri)
                } else {
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        // Assigning flags replaces the Custom Tab intent's existing flags, whereas
                        // handleIntent adds to them.
                        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        customTabsIntent.launchUrl(context, uri)
                    } catch (exc: Exception) {
                        Logger.warn(LOG_TAG, "CustomTabsIntent Exception :", exc.message)
                        return 0
                    }
                    1
                }
            }
        }
    }

    /**
     * Routes a given URI to the appropriate screen or processor,
     * based on known hosts, path structure, or domain.
     */
    private fun routeUri(context: Context, uri: Uri): Int {
        val supportedHost = uri.host
        val path = uri.encodedPath

        return when {
            // Known hosts are checked first, so a host that is both known and under the main
            // domain goes through processDeepLink.
            DeepLinkUtils(context.applicationContext).isKnownHost(supportedHost) -> {
                processDeepLink(context, uri, path)
            }

            DeepLinkUtils(context.applicationContext).hasMainDomain(supportedHost) -> {
                routeByPath(context, uri, path)
            }

            else -> {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // This Custom Tab launch adds no NEW_TASK flag and catches no exception.
                customTabsIntent.launchUrl(context, uri)
                1
            }
        }
    }

    fun isPolicyPage(url: String): Boolean = when {
        url.contains("brand.example/return-and-cancellation-policy") -> true
        url.contains("brand.example/payment-policy") -> true
        url.contains("brand.example/refund-policy") -> true
        url.contains("brand.example/shipping-policy") -> true
        url.contains("brand.example/terms-and-conditions") -> true
        else -> false
    }

    fun interface DeepLinkCallback {
        fun onDeepLinkResolved(url: String, targetMetaData: TargetMetaData?)
    }

    /**
     * The host that opens a resolved link itself; null means it did not, and the caller opens
     * its own fallback.
     */
    fun interface DeepLinkListener {
        fun onDeepLinkResolved(url: String, targetMetaData: TargetMetaData?): Unit?
    }
}
