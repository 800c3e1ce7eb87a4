/*
 * Loads the given address in a full-screen WebView and watches each navigation. The first address
 * that contains the host string ends the screen with RESULT_OK and puts that address in the "url"
 * extra.
 */
package com.dallenia.dynamicform.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the TikTok account's authorisation page (the redirect url the save call answers) and
 * closes once the page leads back to the app's own host, with RESULT_OK.
 */
class TikTokAuthActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.getStringExtra(EXTRA_URL)
        // With no address there is nothing to load, so the screen closes at once without setting a
        // result, and the caller sees it as cancelled.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        val webView = WebView(this)
        setContentView(webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, target: String): Boolean {
                if (target.contains("formhost.example")) {
                    setResult(Activity.RESULT_OK, Intent().putExtra("url", target))
                    finish()
                    return true
                }
                // Any other address is left for the WebView to load itself.
                return false
            }
        }
        webView.loadUrl(url)
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun newIntent(context: Context, url: String?): Intent =
            Intent(context, TikTokAuthActivity::class.java).putExtra(EXTRA_URL, url)
    }
}
