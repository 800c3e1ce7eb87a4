package testing

import android.net.Uri
import android.webkit.WebResourceRequest

/** A web view's request for [url], as its WebViewClient gets it: a page's link or, with [redirect], a server's redirect. */
fun webRequest(url: String, redirect: Boolean = false) = object : WebResourceRequest {
    override fun getUrl() = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = redirect
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
