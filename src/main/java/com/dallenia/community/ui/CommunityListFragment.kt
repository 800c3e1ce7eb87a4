/*
 * Shows one paged community feed in a recycler list, configured by fragment arguments that
 * onAttach reads into fields (page type, endpoint path, user id and flags). loadData fills the
 * shared queryParams map from the page counter, the type or user, and device details, then posts
 * it to the endpoint through communityViewModel. onFeedLoaded turns a successful response into
 * rows through FeedModelsParser and adds poll or booth ads for those page types. The layout
 * depends on the endpoint path: photo booths use a three-column grid, and "groups/find" switches
 * to two spans on each resume. A change to the profile block preference goes through loadingState,
 * whose observer resets and reloads the feed.
 */
package com.dallenia.community.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.dallenia.articles.ui.activities.SingleArticleDetailActivity
import adsloader.CommunityAds
import ads.AdModel
import app.community.UpdateStore
import app.community.callback.ActionEventListener
import app.community.callback.RewardListener
import app.community.callback.ViewShowListener
import app.cart.CartMenuHandler
import app.common2.ConsumableValue
import common.isConnected
import common.isNetworkAvailable
import app.ids.CommunityAnalytics
import community.R
import core.CoreApp
import core.R as CoreR
import animation.clearItemDecorations
import app.common.DeviceInfo
import app.common.TapDeviceUtils
import io.reactivex.disposables.CompositeDisposable
import animation.setFragmentStatusBarLight
import feed.FeedItem
import app.feed.parser.FeedModelsParser
import app.feed.response.FeedResponseHandler
import base.BaseRowItem
import app.items.LoadingItem
import app.items.LoadMoreItem
import app.viewmodel.BaseRecyclerViewModel
import app.log.Logger
import app.callbacks.ReminderCallback
import resource.Failure
import resource.Resource
import resource.Success
import app.prefs.Insets
import app.prefs.TickledPrefs
import app.prefs.ToolbarHelper
import app.community.rows.AskQuestionWidgetRow

/**
 * Hosts the feed and also serves as callback target for rows: header attachment, ask-question view
 * taps, article opens and item insertion all come back here.
 */
class CommunityListFragment : CommunityBaseFragment(), ReminderCallback, ActionEventListener,
    ViewShowListener {

    private var pageType: String? = null
    private var pageUrl: String? = null
    private var userId: String? = null

    private var headerView: View? = null

    private var isFromHomeScreen: Boolean = false
    private var toolbar: Toolbar? = null

    private var newsFeedLoaded: Boolean = false
    private var isInCommunityPager: Boolean = false

    /**
     * Reused across requests, so each load overwrites its keys; a key set once, such as groupId,
     * stays in later requests too.
     */
    private val queryParams = HashMap<String, String>()

    /**
     * Read only in addPromptItem; setting it false keeps the ask-question row off the first page.
     */
    var showQuestionBox: Boolean = true

    private val disposables = CompositeDisposable()

    /**
     * Cleared when the first page loads and handed to CommunityAds, which receives the same list
     * on every later page.
     */
    private var pollItems = ArrayList<AdModel>()

    private var boothItems = ArrayList<AdModel>()
    private var isVisibleToUser = true

    /**
     * Arguments are read here, before any view exists, because onViewCreated and loadData branch
     * on these fields; with no arguments every field keeps its default.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments: Bundle? = this.arguments
        if (arguments != null) {
            pageType = arguments.getString("key_community_page_type")
            pageUrl = arguments.getString("key_community_page_url")
            userId = arguments.getString("KEY_USER_ID")
            showQuestionBox = arguments.getBoolean("show_question_box", true)
            isInCommunityPager = arguments.getBoolean("extra_is_in_community_pager", false)
            if (arguments.containsKey("KEY_IS_FROM_HOME_SCREEN")) {
                isFromHomeScreen = arguments.getBoolean("KEY_IS_FROM_HOME_SCREEN", false)
            }
        }

        Logger.log("CommunityListFragment", "onAttach $pageType")
        // A host activity that implements RewardListener gets onRewardClaimed with the data of
        // each successful response.
        if (context is RewardListener) {
            feedResponseListener = context
        }
    }

    /**
     * A retry tap while a request is in flight is ignored, so one failure cannot start two
     * parallel loads.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.btn_retry) {
            if (!isLoading()) {
                loadData()
            }

        }
    }

    /**
     * Nothing happens when take() yields null, so a value already taken is not turned into rows a
     * second time.
     */
    private fun onFeedLoaded(context: Context, response: ConsumableValue<Resource<FeedResponseHandler>>) {
        response.take()?.let { resource ->
            when (resource) {
                is Failure -> {
                    CommunityAnalytics.trackApiErrorWithPage(pageUrl,
                        pageType,
                        Log.getStackTraceString(resource.exception))
                    showError(resource.exception)
                }
                is Success<FeedResponseHandler> -> {
                    val data = resource.data
                    // A Success whose status is not true is shown as an error, the same as a
                    // Failure.
                    if (data.status == true) {
                        if (pageCount == 1) {
                            playLayoutAnimation()
                        }
                        val items: List<FeedItem> = data.feeds
                        // An empty page ends paging through setHasMore(false); a non-empty page is
                        // parsed into rows.
                        if (items.isNotEmpty()) {
                            // The photo booth grid drops the vertical spacing decoration that list
                            // layouts use between cards.
                            if (pageUrl == "booth/user/get") {
                                val mVerticalSpaceItemDecoration =
                                    binding.recyclerView.mVerticalSpaceItemDecoration
                                binding.recyclerView.removeItemDecoration(
                                    mVerticalSpaceItemDecoration)
                            }

                            // Parses the raw feed items into rows and dispatches them into
                            // baseRecyclerViewModel, tagged with the endpoint path and the source
                            // argument.
                            FeedModelsParser.Builder().setListApi(baseRecyclerViewModel)
                                .setFragment(this)
                                .setApiPath(pageUrl)
                                .setParentFeedList(items)
                                .setScreenName(arguments?.getString("key_source"))
                                .setSnippet(null)
                                .build()
                                .dispatchItems()
                            // Poll or booth ads are requested only while the device is connected,
                            // and only after the page's own rows are dispatched.
                            if (pageType == "poll" && context.isConnected()) {
                                loadPollItems()

                            } else if (pageType == "booth" && context.isConnected()) {
                                loadBoothItems()
                            }
                        } else {
                            baseRecyclerViewModel.setHasMore(false)
                        }
                        // On every successful response the stored app update is offered, the
                        // reward listener is told, and the content view replaces the loading
                        // state.
                        showAppUpdate(UpdateStore.getAppUpdate())
                        feedResponseListener?.onRewardClaimed(data)
                        showContent()
                    } else {
                        showError(Throwable("loadData feedResponse is null in CommunityFragment"))
                    }
                }
                else -> {
                    // Ignore
                }
            }
        }
    }

    /**
     * Returns at once when detached or when the view model reports no next page; offline, it shows
     * the network state and sends no request.
     */
    override fun loadData() {
        if (isFragmentDetached()) return
        if (baseRecyclerViewModel.hasNextPage()) {
            if (!requireContext().isNetworkAvailable()) {
                showNetworkState()
                return
            }

            val context: Context = requireContext()
            showLoading()
            // The ask-question row is skipped inside ProfileActivity or
            // MyPostAnswersPhotosActivity and for the "poll" and "unanswered" types.
            if (context !is ProfileActivity && context !is MyPostAnswersPhotosActivity
                && pageType != "poll"
                && pageType != "unanswered"
            ) {
                val isNewsFeed = "newsfeed".equals(pageType, true)
                Logger.log("CommunityListFragment", "$pageType isNewsFeed $isNewsFeed")
                addPromptItem()
                newsFeedLoaded = true
            }
            queryParams["page"] = pageCount.toString()
            // Type and user are alternatives: with pageType null or empty and userId "42" the
            // request carries whichUser=42; with pageType "poll" it carries type=poll and no
            // whichUser.
            if (TextUtils.isEmpty(pageType)) {
                userId?.let { queryParams["whichUser"] = it }
            } else {
                pageType?.let { queryParams["type"] = it }
            }
            // A topic group's feed (CommunityTopicActivity) names its group by id or by slug.
            arguments?.getString("group_id")?.let { queryParams["groupId"] = it }
            arguments?.getString("topic_slug")?.let { queryParams["slug"] = it }
            // Launch count, app version, country and Android id are sent with every page request.
            queryParams["appLaunchCount"] = TickledPrefs.getAppLaunchCount(context).toString()
            queryParams["appVersion"] = DeviceInfo.getAppVersion(context).toString()
            queryParams["countryCode"] = DeviceInfo.getCountryCode(context)
            queryParams["deviceId"] = TapDeviceUtils(context).getAndroidId()


            // The observer is tied to viewLifecycleOwner, so a response arriving after the view is
            // destroyed is not delivered; each call observes the newly returned result.
            communityViewModel?.let {
                it.submitPostToUrl(queryParams, "https://api.example/api/v2/" + pageUrl)
                    ?.observe(viewLifecycleOwner) { response ->
                        onFeedLoaded(context, response)
                    }
            }
        }
    }

    /**
     * Opens the article detail screen for a result, passing both URLs, the article id and
     * "community_post" as source.
     */
    override fun onEventTracked(webUrl: String, shareURL: String, articleId: String?) {
        val bundle = Bundle()
        bundle.putString("web_url", webUrl)
        bundle.putString("share_url", shareURL)
        bundle.putString("article_id", articleId)
        bundle.putString("key_source", "community_post")
        startActivityForResult(
            SingleArticleDetailActivity.newIntent(requireContext(), bundle),
            500)
    }

    /**
     * Appends the row at the end of the list held by baseRecyclerViewModel.
     */
    override fun accept(item: BaseRowItem) {
        baseRecyclerViewModel.addItem(item)
    }

    // Puts the ask-question box at the top of the first page, once
    private fun addPromptItem() {
        // The type check is case-insensitive, so "Booth" also builds a row with its booth flag
        // true; a null type or any case of "poll" gets no row.
        if (pageCount == 1 && showQuestionBox) {
            if (!hasPromptItem() && pageType != null && !("poll".equals(pageType,
                    true))) {
                addItemAt(
                    AskQuestionWidgetRow("booth".equals(pageType,
                        true),
                        null,
                        this),
                    0)
            }
        }
    }

    /**
     * Scans every current row; this check prevents a second prompt row when the first page is
     * loaded again.
     */
    private fun hasPromptItem(): Boolean {
        return baseRecyclerViewModel.getItems()
            .any { it -> it is AskQuestionWidgetRow }
    }

    /**
     * The three profile paths get their own empty-state icons from this module; any other path
     * falls back to the core module's label and error icon.
     */
    override fun createEmptyStateConfig(): BaseRecyclerViewModel.Config =
        when (pageUrl) {
            "user/questions" -> {
                BaseRecyclerViewModel.Config.Builder()
                    .setLabel(R.string.recycler_label_no_result)
                    .setIcon(R.drawable.ic_question_post)
                    .build()
            }
            "booth/user/get" -> {
                BaseRecyclerViewModel.Config.Builder()
                    .setLabel(R.string.recycler_label_no_result)
                    .setIcon(R.drawable.ic_photos)
                    .build()
            }
            "user/answers" -> {
                BaseRecyclerViewModel.Config.Builder()
                    .setLabel(R.string.recycler_label_no_result)
                    .setIcon(R.drawable.ic_replies)
                    .build()
            }
            else -> {
                BaseRecyclerViewModel.Config.Builder()
                    .setLabel(CoreR.string.recycler_label_no_result)
                    .setIcon(CoreR.drawable.ic_error_outline_black)
                    .build()
            }
        }

    /**
     * Disposes the subscriptions once, when the fragment itself is destroyed rather than just its
     * view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.log("CommunityListFragment", "onHiddenChanged of Pregnancy Tracker, hidden : $hidden")
        // Keeps the visibility flag in step with hide and show, and reapplies the light status bar
        // when the fragment becomes visible.
        isVisibleToUser = !hidden


        if (!hidden) {
            setFragmentStatusBarLight()

        }

    }

    /**
     * The home-screen toolbar image and status bar style are applied on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (isFromHomeScreen) {
            loadToolbarImage(toolbar)
        }
        setFragmentStatusBarLight()
        // Each resume on "groups/find" sets two spans and clears both item decorations and loaded
        // rows.
        if ("groups/find".equals(pageUrl, true)) {
            setStaggeredSpanCount(2)
            binding.recyclerView.clearItemDecorations()
            baseRecyclerViewModel.clearData()
            if (binding.recyclerView.layoutManager is GridLayoutManager) {
                val layoutManager: GridLayoutManager =
                    (binding.recyclerView.layoutManager as GridLayoutManager)
                // Loading and empty rows take the full grid width
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, a LoadMoreItem at any position takes both columns and sits alone
                    // on its row.
                    override fun getSpanSize(position: Int): Int {
                        // Any other row takes one span, so two ordinary rows share a grid row.
                        return if (baseRecyclerViewModel.getItem(position) !is LoadMoreItem && baseRecyclerViewModel.getItem(
                                position) !is LoadingItem
                        ) 1 else 2
                    }
                }
            }
        } else if ("booth/user/get".equals(pageUrl, true)) {
            // For photo booths the adapter is told all data changed and the list is redrawn on
            // each resume.
            binding.recyclerView?.adapter?.notifyDataSetChanged()
            binding.recyclerView?.invalidate()
        }


        Logger.log("CommunityListFragment", "onResume of Community Fragment, isVisible : $isVisible")
        // These are substring checks, so any type containing "booth" or "poll" counts as a booth
        // or poll screen.
        if (pageType?.contains("booth") == true) {
            CommunityAnalytics.openPrivario()
        } else if (pageType?.contains("poll") == true) {
            CommunityAnalytics.openPolls()
        }
        // This is an exact match on the current user's id, used to tell the user's own posts,
        // answers and photos apart for analytics.
        if (userId == (TickledPrefs.getUserId(requireContext()) ?: return)) {
            if (pageUrl?.contains("user/questions") == true) {
                CommunityAnalytics.openMyPosts()
            } else if (pageUrl?.contains("user/answers") == true) {
                CommunityAnalytics.openMyAnswers()
            } else if (pageUrl?.contains("booth/user/get") == true) {
                CommunityAnalytics.openMyPhotos()
            }
        }
    }

    /**
     * Only the "profile_block_status" key matters; the detach check comes first because
     * requireContext throws once the fragment is detached.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("profile_block_status".equals(key, true)) {
            if (isFragmentDetached()) return
            loadingState.setValue(
                ConsumableValue(TickledPrefs.isProfileBlockStatus(
                    requireContext())))
        }
    }

    /**
     * Photo booths get a three-column grid padded on all sides; other feeds get top padding and a
     * bottom inset under each row.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("CommunityListFragment", "source is " + arguments?.getString("key_source"))
        if ("booth/user/get" == pageUrl) {
            setGridSpanCount(3)
            binding.recyclerView.setPadding(resources.getDimension(R.dimen.card_padding)
                .toInt(),
                resources.getDimension(R.dimen.card_padding).toInt(),
                resources.getDimension(R.dimen.card_padding).toInt(),
                resources.getDimension(R.dimen.card_padding).toInt())
        } else {
            binding.recyclerView.setPadding(0,
                resources.getDimension(R.dimen.card_padding).toInt(),
                0,
                0)
            // Existing decorations are cleared first so that recreating the view does not stack a
            // second inset on each row.
            binding.recyclerView.clearItemDecorations()
            binding.recyclerView.addItemDecoration(Insets(0,
                0,
                0,
                resources.getDimension(R.dimen.card_padding).toInt()))
        }
        if (isFromHomeScreen) {
            setupToolbar()
        }
        handleArguments(arguments, "CommunityListFragment")
        // Each consumed value triggers reloadData and then loadData, so the fresh load starts from
        // whatever state reloadData leaves.
        loadingState.observe(viewLifecycleOwner) { value ->
            value.take()?.let {
                reloadData()
                loadData()
            }
        }

    }

    /**
     * Keeps the header view so shareCard can use it.
     */
    override fun attachView(view: View, function: (() -> Unit)?) {
        headerView = view
        shareCard()
    }

    /**
     * The view's context must be an Activity, otherwise the cast throws; the intent comes from the
     * application's createIntent with the "addSticker" extra set.
     */
    override fun onViewShown(view: View) {
        (view.context as Activity).startActivityForResult(
            (view.context.applicationContext as CoreApp).createIntent(22).apply { putExtra("addSticker", true) },
            23)
    }


    /**
     * Inflates the search toolbar into the tertiary slot; tapping the search field logs a click
     * and opens the search screen.
     */
    private fun setupToolbar() {
        inflateTertiaryView(R.layout.search_toolbar_layout)
        toolbar = tertiaryView?.findViewById(R.id.headerToolbar)
        tertiaryView?.findViewById<View>(R.id.et_search)?.let { view ->
            view.setOnClickListener {
                CommunityAnalytics.trackHeaderSearchClick()
                startActivity(
                    SearchLandingActivity.newIntent(requireContext()))
            }
        }
        toolbar?.let { tb ->
            ToolbarHelper.setupToolbar(requireActivity(), tb, R.color.white, CartMenuHandler)
        }
    }

    /**
     * Clears the collected booth ads only on the first page so paging appends to them; the poll
     * version below works the same way.
     */
    private fun loadBoothItems() {
        if (pageCount == 1) {
            boothItems.clear()
        }
        CommunityAds.loadBoothAds(baseRecyclerViewModel, this, boothItems)
    }

    private fun loadPollItems() {
        if (pageCount == 1) {
            pollItems.clear()
        }
        CommunityAds.loadPollAds(baseRecyclerViewModel, this, pollItems)
    }

    companion object {
        /**
         * Arguments set here are read later in onAttach, so the fragment must be created this way
         * or given the same keys.
         */
        fun newInstance(args: Bundle?): CommunityListFragment {
            return CommunityListFragment().apply {
                arguments = args
            }
        }
    }
}
