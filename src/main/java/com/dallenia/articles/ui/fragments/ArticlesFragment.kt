/*
 * The layout is static. onViewCreated wires the retry, observes tabsLiveData and requests the
 * tabs. Each value is a pair of the server reply and the selected tab's articles. On success, a
 * new ArticleTabsStateAdapter gets the tabs, those articles and the selected index in one bundle,
 * and a TabLayoutMediator names each tab.
 */
package com.dallenia.articles.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import adapters.ArticleTabsStateAdapter
import app.articles.viewmodels.ArticlePagerViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvovan.app.R
import resource.Success

/**
 * The article tabs (the server's, the chosen one first with its articles) over a pager of each
 * tab's article list (ArticleTabsStateAdapter); when the tabs' request fails, the error state,
 * whose retry asks again.
 */
class ArticlesFragment : Fragment() {

    private val viewModel by viewModels<ArticlePagerViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_articles, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val error = view.findViewById<View>(R.id.articles_error)
        error.findViewById<View>(R.id.btn_retry).setOnClickListener {
            error.visibility = View.GONE
            viewModel.fetchArticleTabs(requireContext())
        }
        viewModel.tabsLiveData.observe(viewLifecycleOwner) { value ->
            val (result, articles) = value.take() ?: return@observe
            val data = (result as? Success)?.data?.data
            // A non-Success result, or one without data, shows the error view and keeps any pager
            // already built.
            error.visibility = if (data == null) View.VISIBLE else View.GONE
            if (data == null) return@observe
            val tabs = ArrayList(data.articleTabs.orEmpty())
            val pager = view.findViewById<ViewPager2>(R.id.view_pager)
            // A new adapter is built for each successful result, so the pages are rebuilt every
            // time.
            pager.adapter = ArticleTabsStateAdapter(this, bundleOf("key_tabs" to tabs, "key_article_list" to articles,
                "key_selected_index" to data.selectedTabIndex, "source" to "articles"))
            // tabs[i] assumes the adapter has one page per entry of tabs.
            TabLayoutMediator(view.findViewById<TabLayout>(R.id.tab_layout), pager) { tab, i -> tab.text = tabs[i].name }.attach()
            // false skips the scroll animation, so the selected tab opens directly.
            pager.setCurrentItem(data.selectedTabIndex, false)
        }
        viewModel.fetchArticleTabs(requireContext())
    }
}
