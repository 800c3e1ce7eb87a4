/*
 * onCreate reads the tab, wires the CustomViewPager to a PagingController that holds the rows, and
 * observes the view model's database results. Each batch ends the loading state and is appended,
 * and the first batch also moves the pager to the intent's index. onLoadMore asks for the page
 * after the last article's pageIndex, and onPageSelected records the position as the result.
 */
package com.dallenia.articles.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.article.list.ArticleItemViewModel
import app.article.listeners.ArticleSelectListener
import app.articles.viewmodels.ArticleViewModel
import app.engine.database.article.ArticleEntity
import app.forms.BaseActivity
import app.paging.PagingController
import base.BaseRowItem
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.ui.custom.CustomViewPager
import com.rd.PageIndicatorView
import com.velvovan.app.R

/**
 * A tab's articles (its cached list), one page each, from the one the list opened ("index"); more
 * come from the cache at the last page. The page shown goes back to the list as "index".
 */
class ArticleDetailsActivity : BaseActivity(), PagingController.PageListener, ArticleSelectListener {

    private val pages = PagingController<BaseRowItem>(this, this)
    private lateinit var viewModel: ArticleViewModel
    private var tab: ArticleTab? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_article_details)
        tab = intent.getParcelableExtra(getString(R.string.args_article_tab))
        val pager = findViewById<CustomViewPager>(R.id.view_pager)
        pager.initialize(pages, supportFragmentManager, findViewById<PageIndicatorView>(R.id.page_indicator),
            intent.getStringExtra(getString(R.string.args_source)).orEmpty())
        viewModel = ViewModelProvider(this).get(ArticleViewModel::class.java)
        viewModel.articlesFromDbLiveData.observe(this) { value ->
            value.take()?.let { rows ->
                val first = pages.getItems().isEmpty()
                pages.onLoadFinished()
                pages.addItems(rows)
                // Example: opened with index 3, the first batch shows page 3, and a later batch
                // arriving while on page 9 leaves the pager at 9.
                if (first) pager.currentItem = intent.getIntExtra(getString(R.string.args_index), 0)
            }
        }
        // Marks loading before the first query, and the observer's onLoadFinished ends it.
        pages.startLoading()
        viewModel.fetchArticlesFromDb(tab, this)
    }

    override fun onLoadMore() {
        // Returns before startLoading when the list is empty or its last row isn't an
        // ArticleItemViewModel, so no request is made.
        val last = pages.getItems().lastOrNull() as? ArticleItemViewModel ?: return
        pages.startLoading()
        viewModel.fetchArticlesFromDbAfterPage(tab, this, last.article.pageIndex)
    }

    override fun onPageSelected(position: Int) {
        // Each selection replaces the result, so the list gets the last page shown when this
        // activity finishes.
        setResult(RESULT_OK, Intent().putExtra(getString(R.string.args_index), position))
    }

    override fun onArticleSelected(article: ArticleEntity) {}

    companion object {
        fun newIntent(context: Context) = Intent(context, ArticleDetailsActivity::class.java)
    }
}
