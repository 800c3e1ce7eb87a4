/*
 * Handles deep links for the article listing and for single articles. canHandle accepts a link
 * that equals the listing path or starts with the article path, ignoring case. process sorts the
 * link into one of these two cases. The listing goes to the DeepLinkListener callback, while a
 * single article is rebuilt as a web URL and opened in a web view.
 */
package app.config

import android.content.Context
import android.net.Uri
import app.log.Logger
import app.navigation.ContentLauncher
import com.velvovan.app.R.string as ResString
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import com.dallenia.data.TargetMetaData

class ArticleDeepLinkHandler constructor(private val context: Context) : BaseDeepLinkProcessor() {

    override fun canHandle(deeplink: String): Boolean {
        Logger.debug("ArticleDeeplink", "Matching Article deeplink :: $deeplink")
        // The listing path must match exactly. A single-article path only needs the prefix, and
        // both checks ignore case.
        return context.getString(ResString.articles_path_prefix).equals(deeplink, true) || deeplink.startsWith(context.getString(ResString.article_path_prefix), true)
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        Logger.debug("ArticleDeeplink", "Executing Article deeplink :: $deeplink")
        // The base processing runs before the branches, which read the inherited targetMetaData.
        super.process(deeplink, uriFromIntent)
        when {
            deeplink.equals(context.getString(ResString.articles_path_prefix), true)                  -> {
                // The listing is handled only when the context implements DeepLinkListener.
                // Otherwise the method falls through and returns false.
                if (context is DeepLinkHelper.DeepLinkListener) {
                    openArticlesListing(context, context, targetMetaData)
                    return true
                }
            }

            deeplink.startsWith(context.getString(ResString.article_path_prefix), true) -> {
                val category = UrlUtils.instance.getParentSegment(uriFromIntent)
                val lastSegment = UrlUtils.instance.getLastNonAmpSegment(uriFromIntent)
                val builder = Uri.Builder()
                builder.scheme("https")
                    .authority(category + "." + context.getString(ResString.domain_velvovan))
                    .appendPath(lastSegment)

                openDeepLinkUrl(context, builder.build())
                return true
            }
        }
        return false
    }

    private fun openArticlesListing(context: Context, callback: DeepLinkHelper.DeepLinkListener?, data: TargetMetaData?) {
        // The fallback to ContentLauncher.openArticles runs only if callback is null or the
        // callback returns null.
        callback?.onDeepLinkResolved(context.getString(ResString.articles_path_prefix), data)
            ?: ContentLauncher.openArticles(context)
    }

    private fun openDeepLinkUrl(context: Context, uri: Uri) {
        // The web view gets the converted URI. The plain deep-link URI is passed as well, under
        // the source "url_deep_link".
        val webViewUrl = UrlUtils.instance.toWebViewUri(context, uri).toString()
        ContentLauncher.openWebView(context, webViewUrl, uri.toString(), "url_deep_link", false)
    }

    companion object {
    }
}
