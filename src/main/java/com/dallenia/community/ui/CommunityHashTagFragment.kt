/*
 * Shows a paged feed of posts for a single hashtag inside the shared community list screen.
 * onAttach reads the hashtag and page URL from the arguments. loadData then uses them to fetch one
 * page through communityViewModel, hands the feeds to FeedModelsParser together with
 * baseRecyclerViewModel and this fragment, and switches between the loading, content, empty and
 * error states. A change to the profile block preference posts a ConsumableValue to loadingState,
 * and the observer registered in onViewCreated responds by clearing and refetching the list. Post
 * taps open an article screen and a view-shown callback opens a sticker screen, each started for a
 * result.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.velvovan.app.R.drawable as DrawableResBase
import com.velvovan.app.R.string as StringResBase
import app.prefs.Insets
import app.callbacks.ReminderCallback
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.community.UpdateStore
import app.community.callback.ActionEventListener
import app.community.callback.RewardListener
import app.community.callback.ViewShowListener
import app.feed.parser.FeedModelsParser
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import app.prefs.TickledPrefs as UserPrefs
import app.util.storage.DatabaseProvider
import com.dallenia.articles.ui.activities.SingleArticleDetailActivity
import animation.clearItemDecorations
import core.CoreApp
import base.BaseRowItem
import app.viewmodel.BaseRecyclerViewModel
import dao.TopicsDao as CommunityDao
import resource.Resource.Error
import resource.Resource.Failure
import resource.Resource.Success

class CommunityHashTagFragment : CommunityBaseFragment(), ReminderCallback, ActionEventListener,
    ViewShowListener {

    /**
     * Set only from arguments in onAttach; loadData force-unwraps it, so the fragment must be
     * created with a "hashtag" argument, as newInstance does.
     */
    private var hashtag: String? = null
    /**
     * newInstance does not set "key_community_page_url", so this stays null unless the caller adds
     * it; it is passed to the parser as the API path and to error analytics.
     */
    private var communityPageUrl: String? = null
    private var toolbar: Toolbar? = null
    private lateinit var communityDao: CommunityDao

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Arguments are read here, before any view exists, so the values are ready when
        // onViewCreated sets the toolbar title and loadData runs.
        arguments?.apply {
            hashtag = getString("hashtag")
            communityPageUrl = getString("key_community_page_url")
        }
        communityDao = DatabaseProvider.buildDatabase(requireContext()).topicDao()
        // The safe cast yields a null listener rather than a crash when the host context is not a
        // RewardListener.
        val listener = (context as? RewardListener)
        setFeedResponseListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity's result is set to OK as soon as the view is created, regardless of
        // how loading turns out.
        activity?.setResult(Activity.RESULT_OK)
        binding.recyclerView.setPadding(
            0,
            resources.getDimension(DimenIds.card_padding).toInt(), 0, 0
        )
        // Existing decorations are removed first so that a recreated view does not stack another
        // bottom inset on every item.
        binding.recyclerView.clearItemDecorations()
        binding.recyclerView.addItemDecoration(
            Insets(
                0, 0,
                0, resources.getDimension(DimenIds.card_padding).toInt()
            )
        )
        inflateTertiaryView(LayoutIds.toolbar)
        setHasOptionsMenu(true)
        // If the inflated tertiary view has no toolbar, this is null and setupToolbar does
        // nothing.
        toolbar = getTertiaryView()?.findViewById(ViewIds.toolbar)
        setupToolbar()
        // The reload runs only when take() yields a non-null value, so a posted block-status
        // change triggers one clear-and-fetch.
        loadingState.observe(viewLifecycleOwner, FunctionObserver { pair->
            val take = pair?.take()
            if (take != null) {
                reloadData()
                loadData()
            }
        })
    }

    override fun loadData() {
        // Guards against calls arriving after the view is gone, since requireContext and
        // viewLifecycleOwner are used below.
        if (isViewDestroyed) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
           showEmptyState()
            return
        }
        if (!viewModel.hasMoreData() || !viewModel.hasMoreData()) return
        showLoading()
        // The page number is sent as text, for example "1" for the first page; the observer is
        // tied to the view lifecycle, so results arriving after the view is destroyed are not
        // delivered.
        communityViewModel?.getHashTagPosts(hashtag!!, pageCount.toString())
            ?.observe(viewLifecycleOwner, FunctionObserver { pair->
                val data = pair?.take()
                when (data) {
                    is Success -> {
                        val feedResponse = data.data
                        // A response with status false is treated as an error, and its feeds are
                        // not parsed.
                        if (feedResponse.status) {
                            // The layout animation plays only for the first page; later pages are
                            // appended without it.
                            if (pageCount == 1) {
                                playLayoutAnimation()
                            }
                            val feeds = feedResponse.feeds
                            FeedModelsParser.Builder()
                                .setListApi(baseRecyclerViewModel)
                                .setFragment(this)
                                .setApiPath(communityPageUrl)
                                .setParentFeedList(feeds)
                                .setScreenName("hashtag")
                                .setSnippet(null)
                                .build()
                                .dispatchItems()
                            // An empty page marks the end of paging through
                            // setHasMorePages(false).
                            if (feeds.isEmpty()) viewModel.setHasMorePages(false)
                            showAppUpdate(UpdateStore.getAppUpdate())
                            feedResponseListener?.onRewardClaimed(feedResponse)
                            showContent()
                        } else showError(Throwable("loadData feedResponse data is null in CommunityHashTagFragment"))
                    }
                    is Failure -> {
                        // The page URL and full stack trace are tracked before the error state is
                        // shown; Error and null results are ignored.
                        CommunityAnalytics.trackHashtagApiError(
                            communityPageUrl,
                            Log.getStackTraceString(data.exception)
                        )
                        showError(data.exception)
                    }
                    is Error, null -> {
                    }
                }
            })

    }

    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config {
        return BaseRecyclerViewModel.Config.Builder()
            .setEmptyMessage(StringResBase.recycler_label_no_result)
            .setEmptyIcon(DrawableResBase.ic_error_outline_black)
            .build()
    }

    /**
     * Appends any row passed to this callback to the list's view model.
     */
    override fun accept(viewModel: BaseRowItem) {
        baseRecyclerViewModel.addItem(viewModel)
    }

    /**
     * Opens the article screen with request code 500; a null sessionId is stored as a null
     * "article_id".
     */
    override fun onEventTracked(webUrl: String, shareURL: String, sessionId: String?) {
        val bundle = Bundle()
        bundle.putString("web_url", webUrl)
        bundle.putString("share_url", shareURL)
        bundle.putString("article_id", sessionId)
        bundle.putString("key_source", "community_post")
        startActivityForResult(
            SingleArticleDetailActivity.newIntent(requireContext(), bundle),
            500
        )
    }


    override fun onClick(view: View) {
        val id = view.id
        // The retry button reloads from both the empty and the error state.
        if (id == ViewIds.btn_retry) loadData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // The key match ignores case, and a null key never matches.
        if ("profile_block_status".equals(key, ignoreCase = true)) {
            if (isViewDestroyed) return
            // Posting here drives the loadingState observer in onViewCreated, which reloads the
            // feed.
            loadingState.value = ConsumableValue(UserPrefs.isProfileBlockStatus(requireContext()))
        }
    }

    override fun onViewShown(view: View) {
        // The intent comes from the application's createIntent(22) and is started from the
        // activity with code 23, so the result is delivered to the activity rather than to this
        // fragment.
        val intent = (hostContext.applicationContext as CoreApp).createIntent(22)
        intent.putExtra("addSticker", true)
        activity?.startActivityForResult(intent, 23)
    }


    private fun setupToolbar() {
        if (toolbar != null) {
            setToolbar(toolbar!!)
            actionBar()?.setDisplayHomeAsUpEnabled(true)
            actionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            // The action bar title is the raw hashtag argument.
            actionBar()?.title = hashtag
        }
    }

    companion object {
        /**
         * Only the hashtag is put in the arguments.
         */
        fun newInstance(hashTag: String): CommunityHashTagFragment {
            val fragment = CommunityHashTagFragment()
            val args = Bundle()
            args.putString("hashtag", hashTag)
            fragment.arguments = args
            return fragment
        }
    }
}
