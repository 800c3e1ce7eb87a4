/*
 * Lists a tab's articles in a recycler view, fetching pages through ArticleViewModel and falling
 * back to stored articles when offline. loadData drives fetching: it checks the view, the paging
 * state and the network, then observes articlesLiveData and requests the current page.
 * handleResult and fetchArticles both feed updateArticles, which appends rows, records whether
 * more pages exist and then loads native ads. Tapping an article logs an event and opens the
 * details screen with request code 2000, and that screen's result scrolls back to the returned
 * index, rereads stored articles and notifies the tab listener. Arguments come from the bundle
 * given to newInstance and are read in onAttach.
 */
package com.dallenia.articles.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.article.listeners.ArticleSelectListener
import app.article.listeners.ArticleTabListener
import app.article.list.ArticleItemViewModel
import app.articles.viewmodels.ArticleViewModel
import app.ads.ArticleFeed2
import app.base2.BaseRecyclerFragment
import app.callbacks.ReminderCallback
import app.common2.NetworkUtils
import app.engine.database.article.ArticleEntity
import app.prefs.CountryCodeHelper
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dallenia.articles.R
import com.dallenia.articles.data.models.ArticleListResponse
import com.dallenia.articles.data.models.ArticleTab
import com.dallenia.articles.ui.activities.ArticleDetailsActivity
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.ResponseModel
import ads.AdModel
import base.BaseRowItem
import resource.Error
import resource.Failure
import resource.Resource
import resource.Success

class ArticlesListFragment : BaseRecyclerFragment(), ArticleSelectListener, ReminderCallback {

    /**
     * Obtained in onCreateView and read only by loadNativeAds.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    private var articleTab: ArticleTab? = null
    private var articles: ArrayList<ArticleEntity>? = null
    private lateinit var mArticleViewModel: ArticleViewModel
    var listener: ArticleTabListener? = null
    /**
     * Ad list handed to ArticleFeed2.loadAds, cleared when pageCount is 1 so a first page starts
     * without earlier entries.
     */
    private var articleItems: ArrayList<AdModel> = arrayListOf()

    /**
     * Reads the tab and article list from the arguments; the listener stays null unless the host
     * context implements ArticleTabListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ArticleTabListener) {
            listener = context
        }
        articleTab = arguments?.getParcelable("key_tab_page_data")
        articles = arguments?.getParcelableArrayList("key_article_list")
    }

    override fun onArticleSelected(articleEntity: ArticleEntity) {
        // Nothing happens when articleId is null, and displayIndex must be non-null as well, since
        // the !! throws otherwise.
        articleEntity.articleId?.run {
            val context = requireContext()
            logArticleView(context = context, articleEntity.title, this)
            val bundle = Bundle()
            bundle.putInt(getString(R.string.args_index), articleEntity.displayIndex!!)
            bundle.putParcelable(getString(R.string.args_article_tab), articleTab)
            bundle.putString(getString(R.string.args_article_id), articleEntity.articleId)
            bundle.putString(
                getString(R.string.args_source),
                getArguments()?.getString("source")
            )
            val i = ArticleDetailsActivity.newIntent(requireContext())
            i.putExtras(bundle)
            // 2000 is the request code checked in onActivityResult.
            startActivityForResult(i, 2000)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_retry -> {
                // The empty state turns auto-load off, so it is turned back on for the retry.
                setAutoLoadEnabled(true)
                loadData()
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            // Top padding of one card spacing, with the default item spacing replaced by
            // CardSpacingDecoration.
            setPadding(0, this@ArticlesListFragment.resources.getDimension(R.dimen.card_padding).toInt(), 0, 0)
            removeItemSpacing()
            addItemDecoration(this@ArticlesListFragment.CardSpacingDecoration())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun accept(viewModel: BaseRowItem) {
        // Goes to the inherited list viewModel, not to mArticleViewModel.
        this.viewModel.addItem(viewModel)
    }

    /**
     * Does nothing without a view, in single-live-items mode, or when the list can load no more.
     */
    override fun loadData() {
        if (view == null) return
        if (useSingleLiveItems()) {
            return
        }

        if (viewModel.canLoadMore()) {

            if (
                !NetworkUtils.isNetworkAvailable(
                    requireContext()
                )
            ) {
                // Offline with no page loaded yet, stored articles are shown; once pages exist,
                // the empty state is shown instead.
                if (viewModel.getPageCount() == 0) {
                    fetchArticles("no network")
                } else {
                    showEmptyState()
                }
                return
            }
            showLoading()
            // Without a tab API the loading state stays on screen and no request is made.
            if (articleTab?.api == null) return
            mArticleViewModel.articlesLiveData.observe(viewLifecycleOwner) {
                // Only a non-null take() result is handled, and loading is cleared before the
                // result is applied.
                it.take()?.let { pair ->
                    viewModel.setLoading(false)
                    handleResult(pair)
                }
            }
            mArticleViewModel.fetchArticles(
                pageCount,
                CountryCodeHelper.getCountryCode(requireContext()),
                articleTab,
                this
            )
        }
    }

    /**
     * Loads stored articles for the tab; an empty result shows the empty state only when from is
     * "no network", so other callers leave the screen as it is.
     */
    private fun fetchArticles(from: String) {
        mArticleViewModel.articlesFromDbLiveData.observe(viewLifecycleOwner) {
            it.take()?.let { articles ->
                if (articles.isEmpty()) {
                    if (from == "no network") {
                        showEmptyState()
                    }
                } else {
                    updateArticles(articles)
                    // The page count follows the last stored article, e.g. a last row with
                    // pageIndex 3 sets it to 3, so a later read continues after page 3.
                    viewModel.setPageCount(articles.last().article.pageIndex)
                }
            }
        }

        // With page count 0 the stored articles are read from the start; otherwise only those
        // after the current page are read.
        if (viewModel.getPageCount() == 0) {
            mArticleViewModel.fetchArticlesFromDb(articleTab, this)
        } else {
            mArticleViewModel.fetchArticlesFromDbAfterPage(
                articleTab,
                this,
                viewModel.getPageCount()
            )
        }
    }

    private fun handleResult(pair: Pair<ArrayList<ArticleItemViewModel>, Resource<Response<ArticleListResponse>>>) {
        // A result that arrives after switching to single live items is dropped.
        if (useSingleLiveItems()) return
        when (val result = pair.second) {
            is Success -> {
                updateArticles(pair.first)
                showContent()
            }
            is Error -> showError(Throwable((result.data as ResponseModel?)?.message))
            is Failure -> showError(result.throwable)
            else -> {
            }
        }
    }

    private fun loadNativeAds() {
        // Remote config holds a comma list of tab keys, e.g. "news, sports" splits into "news" and
        // " sports", and trimming lets tab key "sports" match and disable ads for that tab.
        val disableNativeAdsInArticleTabs =
            remoteConfig?.getString("disable_native_ads_in_article_tabs")
                ?.split(",")
        var disableNativeAd = false
        if (!disableNativeAdsInArticleTabs.isNullOrEmpty()) {
            for (content in disableNativeAdsInArticleTabs) {
                if (articleTab?.key == content.trim()) {
                    disableNativeAd = true
                    break
                }
            }
        }

        // Ads load only when they are not disabled and the device is connected.
        if (!disableNativeAd && NetworkUtils.isConnected(requireContext())) {
            if (pageCount == 1) {
                articleItems.clear()
            }
            ArticleFeed2.loadAds(viewModel, this@ArticlesListFragment, articleItems)
        }
    }

    /**
     * Logs an App Events content view with value 0.0, the article's title and its id.
     */
    private fun logArticleView(context: Context, title: String?, id: String?) {
        val params = Bundle()
        val logger = AppEventsLogger.newLogger(context)
        params.putString("fb_content_type", "tap article detail")
        params.putString("fb_content", title)
        params.putString("fb_content_id", id)
        params.putString("fb_currency", "n/a")
        logger.logEvent("fb_mobile_content_view", 0.0, params)
    }

    /**
     * An empty batch marks the list as having no more pages, while any non-empty batch keeps
     * paging on; ads load in both cases.
     */
    private fun updateArticles(articles: List<ArticleItemViewModel>) {
        if (articles.isNotEmpty()) {
            viewModel.run {
                articles.forEach(::addItem)
                setHasMore(true)
            }
        } else {
            viewModel.setHasMore(false)
        }
        loadNativeAds()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With result data, scrolls to the returned index (0 if absent) and rereads stored
        // articles from the current page count; the tab listener is called either way, with data
        // that may be null.
        if (requestCode == 2000) {
            data?.let { intent ->
                val index = intent.getIntExtra(getString(R.string.args_index), 0)
                binding.recyclerView.scrollToPosition(index)
                fetchArticles("")
            }

            listener?.run {
                articleTab?.run { onTabSelected(this, data) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        // mArticleViewModel is lateinit, so it must be set here before loadData or fetchArticles
        // run.
        mArticleViewModel =
            ViewModelProvider(this).get(ArticleViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * The bundle should hold key_tab_page_data and key_article_list, read in onAttach, and
         * source, which is passed on to the details screen.
         */
        fun newInstance(bundle: Bundle): ArticlesListFragment {
            return ArticlesListFragment().apply {
                arguments = bundle
            }
        }
    }
}
