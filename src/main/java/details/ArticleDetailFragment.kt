/*
 * Shows one article as a WebView that loads the web_url argument; newInstance packs the article's
 * fields into the arguments bundle, and onCreateView reads that bundle back.
 */
package details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** One article's page in the article pager (ArticlePagerAdapter): its web page. */
class ArticleDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(requireContext()).apply {
            // A plain WebViewClient keeps the links the page follows inside this WebView rather
            // than handing them to another app.
            webViewClient = WebViewClient()
            // requireArguments throws if the fragment has no arguments bundle; a missing web_url
            // is passed on as an empty string rather than null.
            loadUrl(requireArguments().getString("web_url").orEmpty())
        }

    companion object {
        fun newInstance(webUrl: String?, shareUrl: String?, source: String, title: String?, id: Long) = ArticleDetailFragment().apply {
            arguments = bundleOf("web_url" to webUrl, "share_url" to shareUrl, "source" to source, "title" to title, "id" to id)
        }
    }
}
