/*
 * The bookmark state lives in the bookmarked field. The status reply and the toggle reply both go
 * through showBookmark, which stores the state and swaps the icon, so the next tap sends the
 * opposite action. The view model answers through two LiveData, each value taken once.
 */
package com.dallenia.articles.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.articles.viewmodels.ArticleViewModel
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import resource.Success

/**
 * An article's page: its "web_url" in the in-app web page under the "title" its caller passes.
 * The menu's bookmark shows whether the member keeps the article and toggles it; share sends the
 * article's "share_url".
 */
class SingleArticleDetailActivity : WebViewActivity() {

    private val viewModel by viewModels<ArticleViewModel>()
    private var bookmarked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Copied under "url" before super.onCreate runs, so the extra is already present for the
        // superclass.
        intent.putExtra("url", intent.getStringExtra("web_url"))
        super.onCreate(savedInstanceState)
        val webUrl = intent.getStringExtra("web_url").orEmpty()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_single_article_activity)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Sends "1" to keep the article or "0" to drop it, based on the last state shown.
                // Before the status reply arrives, bookmarked is false, so a tap sends "1".
                R.id.action_bookmark -> viewModel.bookMarkArticle(webUrl, if (bookmarked) "0" else "1")
                R.id.menu_share -> startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, intent.getStringExtra("share_url")), null))
            }
            true
        }
        viewModel.bookmarkLiveData.observe(this) { value ->
            val result = value.take()
            // A result that isn't a Success, or has no data, leaves the icon and the field as they
            // are.
            if (result is Success) result.data.data?.let { showBookmark(toolbar, it.isBookmarked) }
        }
        viewModel.followLiveData.observe(this) { value ->
            val result = value.take()
            // The follow reply gives the new state as actions, where 1 means kept.
            if (result is Success) result.data.data?.let { showBookmark(toolbar, it.actions == 1) }
        }
        // Requested last, after both observers are registered.
        viewModel.getArticleBookMarkStatus(webUrl)
    }

    private fun showBookmark(toolbar: Toolbar, kept: Boolean) {
        bookmarked = kept
        toolbar.menu.findItem(R.id.action_bookmark)
            .setIcon(if (kept) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_unfilled)
    }

    companion object {
        fun newIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, SingleArticleDetailActivity::class.java).putExtras(bundle)

        fun createIntent(context: Context, bundle: Bundle): Intent = newIntent(context, bundle)
    }
}
