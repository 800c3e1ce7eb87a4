/*
 * Shows a URL in a WebView under a toolbar titled from the intent, with an optional share item
 * that sends the URL as plain text. Every companion factory builds on newIntent, which sets url,
 * title and the share flag. The other variants add a "source" extra, which onCreate logs as a
 * screen visit. The class is open, so subclasses inherit this setup from onCreate.
 */
package com.dallenia.utils.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.prefs.AnalyticsTracker
import com.velvovan.app.R

/**
 * The in-app web page (screen 18): the "url" extra under the "title" extra; with
 * "show_share_button" the toolbar offers to share the page. A "source" extra names the visit.
 */
open class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        // A missing url becomes empty, and that same value is both loaded and shared.
        val url = intent.getStringExtra("url").orEmpty()
        findViewById<Toolbar>(R.id.toolbar).apply {
            title = intent.getStringExtra("title")
            setNavigationOnClickListener { finish() }
            // The item is added straight to the toolbar's menu, so it exists only when the extra
            // is true.
            if (intent.getBooleanExtra("show_share_button", false)) menu.add(R.string.web_share).setOnMenuItemClickListener {
                startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
                true
            }
        }
        findViewById<WebView>(R.id.web_view).apply {
            settings.javaScriptEnabled = true
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
        // A visit is logged only when a source was passed.
        intent.getStringExtra("source")?.let { AnalyticsTracker.logScreenVisit(it) }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, url: String?, title: String?, showShare: Boolean = false): Intent =
            Intent(context, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title)
                .putExtra("show_share_button", showShare)

        /**
         * This variant never sets the share flag, so the share item stays hidden.
         */
        @JvmStatic
        fun newIntent(context: Context, url: String?, title: String?, source: String): Intent =
            newIntent(context, url, title).putExtra("source", source)

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, url: String?, title: String?, showShare: Boolean = false): Intent =
            newIntent(context, url, title, showShare)

        @JvmStatic
        fun createIntent(context: Context, url: String?, title: String?, source: String): Intent =
            newIntent(context, url, title, source)

        @JvmStatic
        fun start(context: Context, url: String?, title: String?, source: String, showShare: Boolean): Intent =
            newIntent(context, url, title, showShare).putExtra("source", source)
    }
}
