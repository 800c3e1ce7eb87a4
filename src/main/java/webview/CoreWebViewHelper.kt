package webview

import android.content.Context
import android.webkit.WebView
import app.prefs.TickledPrefs

/** Sets up the VIP pages' web view: scripts and storage on, and the signed-in user's token with each page asked for. */
class CoreWebViewHelper(private val webView: WebView) {

    fun configure() {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
    }

    /** Loads the page the web view shows again, with the signed-in user's token. */
    fun attach(context: Context) {
        webView.url?.let { webView.loadUrl(it, getHeaders(context)) }
    }

    fun enableDebug() = WebView.setWebContentsDebuggingEnabled(true)

    fun getHeaders(context: Context): Map<String, String> =
        TickledPrefs.getAuthCode(context)?.takeIf { it.isNotEmpty() }?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()
}
