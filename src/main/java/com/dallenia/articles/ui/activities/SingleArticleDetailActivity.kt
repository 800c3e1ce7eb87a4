package com.dallenia.articles.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dallenia.utils.activity.WebViewActivity

/**
 * An article's page: its "web_url" in the in-app web page, which offers to share it.
 */
class SingleArticleDetailActivity : WebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened as screen 42 the extras carry only "web_url" and "share_url".
        if (!intent.hasExtra("url")) intent.putExtra("url", intent.getStringExtra("web_url")).putExtra("show_share_button", true)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, SingleArticleDetailActivity::class.java).putExtras(bundle)
                .putExtra("url", bundle.getString("web_url")).putExtra("show_share_button", true)

        fun createIntent(context: Context, bundle: Bundle): Intent = newIntent(context, bundle)
    }
}
