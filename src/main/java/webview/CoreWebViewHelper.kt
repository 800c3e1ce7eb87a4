package webview

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import app.deeplink2.DeepLinkUtils
import app.network.RetrofitFactory
import app.prefs.TickledPrefs

/** Sets up the VIP pages' web view: scripts and storage on, and the signed-in user's token with each page asked for. */
class CoreWebViewHelper(private val webView: WebView) {

    fun configure() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    /**
     * Loads the page the web view shows again, with the signed-in user's token, when the page is on
     * the app's server or the brand's domain; a page anywhere else is left as it is.
     */
    fun attach(context: Context) {
        webView.url?.takeIf { isOwnPage(context, it) }?.let { webView.loadUrl(it, getHeaders(context)) }
    }

    private fun isOwnPage(context: Context, url: String): Boolean = Uri.parse(url).host.let { host ->
        RetrofitFactory.retrofit.baseUrl().host.equals(host, ignoreCase = true) || DeepLinkUtils(context).hasMainDomain(host)
    }

    fun enableDebug() = WebView.setWebContentsDebuggingEnabled(true)

    fun getHeaders(context: Context): Map<String, String> =
        TickledPrefs.getAuthCode(context)?.takeIf { it.isNotEmpty() }?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
}
