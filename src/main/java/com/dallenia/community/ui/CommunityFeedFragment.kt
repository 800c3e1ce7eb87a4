/*
 * Shows one community feed tab: optional home widgets (ask-question row, promo banner, toolbox), a
 * sub-filter header row, then pages of feed rows with ads, all held in the shared `viewModel`
 * list. onAttach reads the tab's arguments and creates two view models, and onViewCreated adds a
 * scroll listener that records positions and drives a sticky copy of the header in the secondary
 * view. loadData works in two passes: the first adds widgets and the default sub-filter row, then
 * calls loadData again, which finds that row and fetches a page through communityFeedViewModel.
 * Sub-filter changes, preference changes and activity results reset paging or refresh the home
 * widgets.
 */
package com.dallenia.community.ui

import ads.AdModel
import adsloader.CommunityAds
import app.resources2.CymeVioAnalytics
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseRowItem
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.CommunitySubFilterEntity
import app.engine.database.tools.MenuToolsEntity
import coachmark.CoachMarkListener
import app.community.ui.CoachMarkPresenter
import com.bumptech.glide.Glide
import com.dallenia.community.data.models.Topic
import com.dallenia.utils.activity.MainActivity2
import app.prefs.TickledPrefs
import app.ids.CommunityAnalytics
import community.R
import core.CoreApp
import app.ui.binding4.SummaryRowBinding
import app.duedate.ui.DueDateHelper
import animation.setGone
import animation.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.community.callback.RewardListener
import app.community.callback.ViewShowListener
import resource.Resource
import app.feed.parser.FeedModelsParser
import app.rating.RatingPopUpLauncher
import app.callbacks.ReminderCallback
import app.feed.response.FeedResponseHandler
import app.community.rows.AddKidWidget
import app.community.rows.AskQuestionWidgetRow
import app.community.rows.CommunityHeaderRow
import app.community.rows.CommunityWidgetViewModel
import app.community.rows.ParentPromoBannerViewModel
import app.community.rows.ToolBoxRowModel
import app.community.rows.ToolboxWidgetModel
import app.community.UpdateStore
import app.tracker.cards.PregnancyBabyCardModel
import app.common2.AnalyticsTracker
import app.common2.AppRater
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.TrackerHelper
import app.common2.WindowStyler
import viewmodel.CommunityFeedViewModel
import app.landing.LandingScreenViewModel
import cymevio.AddKidDialogFragment

/**
 * Fragment for one feed tab; it also acts as the callback target for its widget rows, due-date
 * picker, tracker card, header row and coach mark.
 */
class CommunityFeedFragment : CommunityBaseFragment(), ViewShowListener, ReminderCallback,
    AddKidWidget.AddKidListener,
    DueDateHelper.OnDueDateActionListener, PregnancyBabyCardModel.TrackerTypeListener,
    CommunityHeaderRow.HeaderListener, CoachMarkListener {
    /**
     * Updated on every scroll as the first visible position plus the attached child count.
     */
    private var mLastVisibleItemCount: Int = 0
    private var mVisibleItemCount: Int = 0
    private var headerBinding: SummaryRowBinding? = null
    private var mTotalItemCount: Int = 0

    /**
     * Adapter position of the first row using the row_community_header layout, or -1 until
     * updateCommunityHeader finds one; only that method assigns it.
     */
    private var mHeaderIndex = -1
    /**
     * Assigned only inside initHomeScreen's delayed block, so onCoachMarkDismissed and
     * onTargetClicked throw UninitializedPropertyAccessException if called before a coach mark was
     * shown.
     */
    private lateinit var mCommunityCoachMark: CoachMarkPresenter

    /**
     * Both are filled from the fragment arguments in onAttach; a null tab makes setupHomeWidgets
     * and setupSubFilters do nothing.
     */
    private var mMenuTools: ArrayList<MenuToolsEntity>? = null
    private var mKidAppFeedTabs: CommunityFeedFilterEntity? = null

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Read from resources in onAttach and passed to FeedModelsParser as its API path.
     */
    private var mFeedEndUrl: String? = null

    /**
     * Type of the chosen sub-filter, or an empty string when that type is null.
     */
    private var mSelectedFilterType: String = ""
    /**
     * Ad list handed to CommunityAds on each page, cleared when page 1 loads.
     */
    private var mFeedItems: ArrayList<AdModel> = ArrayList()

    /**
     * Two rows built from the same data: the first sits in the list, the second is bound to the
     * sticky header; onSubFilterSelected sets both selections so they match.
     */
    private var mSubFilterItem: CommunityHeaderRow? = null
    private var mHeaderSubFilterItem: CommunityHeaderRow? = null
    /**
     * Result of the last replaceWidgetInList call, passed back on the next call.
     */
    private var mFeedResult: CommunityWidgetViewModel? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var homeViewModel: LandingScreenViewModel
    private lateinit var communityFeedViewModel: CommunityFeedViewModel
    /**
     * Tab index from the arguments; tab 0 alone gets the promo banner and the ask-question coach
     * mark.
     */
    private var mTabPosition: Int = 0
    private var mTimeTracker: DueDateHelper? = null
    /**
     * Holds findFirstVisibleItemPosition from the scroll listener; updateCommunityHeader compares
     * mHeaderIndex against it.
     */
    private var mLastVisibleItem: Int = 0
    private var mSubFilter: List<CommunitySubFilterEntity>? = null

    /**
     * If the sub-filter row is already listed, fetches the next page. Otherwise, on an empty
     * page-0 list it adds home widgets first, then adds the sub-filter row, which calls back here
     * for the fetch. A tab without a default sub-filter never fetches from this path.
     */
    override fun loadData() {
        if (viewModel.indexOfItem(mSubFilterItem) != -1) {
            loadCommunityData()
            return
        }
        if (getPageCount() == 0 && viewModel.getItems().isEmpty()) {
            setupHomeWidgets()
        }
        setupSubFilters()
    }

    /**
     * Pregnancy trackers open the due-date calculator. Other trackers start intent 31 with request
     * code 500, and onActivityResult answers a RESULT_OK for that code by reporting kids added.
     */
    override fun onTrackerTypeSelected(tracker: String) {
        if (TrackerHelper.isPregnantType(tracker)) {
            mTimeTracker?.showCalculatorOptions()
        } else {
            val app: CoreApp? = context?.applicationContext as? CoreApp
            app?.run {
                val intent = createIntent(31)
                intent?.run {
                    putExtra(
                        "event_name",
                        "communityWidget_cymeVio"
                    )
                    startActivityForResult(this, 500)
                }
            }
            CymeVioAnalytics.trackAddCymeVio("communityWidget_cymeVio")
        }

    }


    /**
     * Starts intent 22 with the addSticker flag, unless the fragment is detached.
     */
    override fun onViewShown(view: View) {
        if (isFragmentDetached()) {
            return
        } else {
            val privaRio = (requireAppContext() as CoreApp).createIntent(22).apply {
                putExtra("addSticker", true)
            }
            activity?.startActivity(privaRio)
        }
    }

    /**
     * Always reloads widgets for this tab. The coach mark is shown only when the cached mode
     * differs from the launch count, coach marks are enabled and this is tab 0. The 500 ms delay
     * lets the list lay out, so child 0 can serve as its anchor.
     */
    private fun initHomeScreen() {
        homeViewModel.loadWidgets(this@CommunityFeedFragment, mTabPosition)
        if (cachedScreenMode == TickledPrefs.getAppLaunchCount(requireContext())) {
            return
        }
        if (!AnalyticsTracker.shouldShowCoachMark() || mTabPosition != 0) {
            return
        }
        binding.root.postDelayed({
            if (isFragmentDetached()) {
                return@postDelayed
            }
            val vi = binding.recyclerView.getChildAt(0)
            activity?.run {
                // Checked again inside the delay so a coach mark shown in the meantime is not
                // repeated.
                if (!AnalyticsTracker.hasShownCoachMark()) {
                    mCommunityCoachMark = CoachMarkPresenter(this as MainActivity2, this@CommunityFeedFragment)
                    mCommunityCoachMark.showAskQuestionCoachMark(vi)
                    AnalyticsTracker.setCoachMarkShown()
                }
            }
        }, 500)
    }


    /**
     * Setup / Load Home screen related widgets
     */
    private fun setupHomeWidgets() {
        // Runs before the early returns, so the loading, message and reload observers are
        // registered even when the tab has no home widgets.
        observeViewModels()
        mKidAppFeedTabs ?: return
        mKidAppFeedTabs!!.homeScreenWidget ?: return
        //Ask Question
        if (mKidAppFeedTabs!!.homeScreenWidget?.showAskQuestion == true) {
            // The topic is built from the tab's feed type only when feedTypeId is present;
            // otherwise the ask-question row gets a null topic.
            val topic: Topic? =
                if (mKidAppFeedTabs!!.feedTypeId != null) {
                    Topic(
                        mKidAppFeedTabs!!.feedTypeId!!.toInt(),
                        mKidAppFeedTabs!!.feedTitle,
                        mKidAppFeedTabs!!.image
                    )
                } else {
                    null
                }
            addItem(AskQuestionWidgetRow(false, topic, this@CommunityFeedFragment))
        }
        //Banner
        if (mTabPosition == 0) {
            if (!UpdateStore.getBanners().isNullOrEmpty()) {
                addItem(
                    ParentPromoBannerViewModel(
                        Glide.with(
                            this@CommunityFeedFragment
                        )
                    )
                )
            }
        }
        //Tools
        if (mKidAppFeedTabs!!.homeScreenWidget?.showTools == true) {
            // `isEmpty() != false` holds for a null or empty banner list: without banners the
            // toolbox uses the ToolboxWidgetModel form, with banners the ToolBoxRowModel form.
            if (mMenuTools?.isEmpty() == false) {
                if (UpdateStore.getBanners()?.isEmpty() != false) {
                    addItem(
                        ToolboxWidgetModel(
                            true,
                            mMenuTools!![0].toolEntityList,
                            Glide.with(this@CommunityFeedFragment)
                        )
                    )
                } else {
                    addItem(ToolBoxRowModel(mMenuTools!![0].toolEntityList, Glide.with(this@CommunityFeedFragment)))
                }
            }
            // Home widget observers and the coach mark are set up only for tabs that show tools.
            // observeViewModels runs regardless.
            observeHomeViewModel()

            initHomeScreen()
        }
    }

    private fun dismissProgressDialog() {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * Sticky header logic. If the header row is at position 3 and the first visible position is 5,
     * the secondary view shows the header copy with a sea_shell background and card padding. At
     * position 3 or above, the copy is hidden. While the index is still -1, the list is scanned
     * and the first header row's index recorded.
     */
    private fun updateCommunityHeader() {
        if (viewModel.getItemCount() > 0) {
            if (mHeaderIndex != -1 && mHeaderIndex < mLastVisibleItem) {
                getSecondaryView()?.let {
                    headerBinding?.root?.apply {
                        setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.sea_shell))
                        val padding = resources.getDimension(R.dimen.card_padding).toInt()
                        setPadding(padding, padding, padding, padding)
                    }
                    headerBinding?.setItem(mHeaderSubFilterItem)
                    it.setVisible()
                }
            } else {
                getSecondaryView()?.setGone()
                if (mHeaderIndex == -1) {
                    viewModel.getItems().forEachIndexed { index, item ->
                        if (item.getLayoutId() == R.layout.row_community_header) {
                            mHeaderIndex = index
                            // Non-local return out of the inline forEachIndexed, so only the first
                            // header row is recorded.
                            return
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the first entity with defaultFeedSubFilter == 1. If there is none, no header row is
     * added and no page is fetched, though the sticky view is still inflated.
     */
    private fun setSubFilters(subFilters: List<CommunitySubFilterEntity>) {
        mSubFilter = subFilters
        val defaultSubFilter: CommunitySubFilterEntity? = subFilters.firstOrNull { it.defaultFeedSubFilter == 1 }
        defaultSubFilter?.run {
            mSelectedFilterType = type ?: ""
            mSubFilterItem =
                CommunityHeaderRow(mKidAppFeedTabs?.subTitle, defaultSubFilter, subFilters, this@CommunityFeedFragment)
            mHeaderSubFilterItem =
                CommunityHeaderRow(mKidAppFeedTabs?.subTitle, defaultSubFilter, subFilters, this@CommunityFeedFragment)
            addItem(mSubFilterItem!!)
            // Now the row is in the list, so this call reaches loadCommunityData, which registers
            // the stub's inflate listener before inflateSecondaryView runs below.
            loadData()
        }

        if (getSecondaryView() == null) {
            inflateSecondaryView(R.layout.row_community_header)
        }

        // Rebinds the header when the secondary view was already inflated and headerBinding
        // already exists.
        headerBinding?.setItem(mHeaderSubFilterItem)
        headerBinding?.executePendingBindings()
    }

    private fun setupSubFilters() {
        val subFilters = mKidAppFeedTabs?.subFilter
        if (!subFilters.isNullOrEmpty()) {
            setSubFilters(subFilters)
        }
    }

    private fun setupRecyclerView() {
        val cardPadding = resources.getDimension(R.dimen.card_padding).toInt()
        // The cast requires the layout's RecyclerView to use a LinearLayoutManager.
        layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                mVisibleItemCount = layoutManager.childCount
                mTotalItemCount = layoutManager.itemCount
                mLastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                mLastVisibleItemCount = mLastVisibleItem + mVisibleItemCount
                updateCommunityHeader()
            }
        })
        // Top padding of one card_padding so the first card is not flush with the top edge.
        binding.recyclerView.setPadding(0, cardPadding, 0, 0)
        binding.recyclerView.invalidateItemDecorations()
        binding.recyclerView.addItemDecoration(CardSpacingDecoration())
    }

    private fun loadCommunityData() {
        // The safe call skips registration when the stub proxy returns no ViewStub.
        binding.secondaryStub.viewStub?.setOnInflateListener { _, inflated ->
            if (isFragmentDetached()) {
                return@setOnInflateListener
            }
            headerBinding = DataBindingUtil.bind(inflated)
            headerBinding?.setItem(mHeaderSubFilterItem)
            headerBinding?.executePendingBindings()
        }
        // Offline shows the network error and stops before any paging state changes.
        if (!NetworkUtils.isConnected(requireContext())) {
            showNetworkError()
            return
        }

        // Fetches only while more pages remain and the content check passes; otherwise nothing is
        // requested.
        if (viewModel.hasMorePages() && !isContentEmpty()) {
            showLoadingState()
            // The fetch runs on an unscoped IO coroutine, and only the observer registration moves
            // to the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                //api call
                val wisdom = communityFeedViewModel.fetchFeed(
                    requireContext(),
                    getPageCount(),
                    mKidAppFeedTabs,
                    mSubFilterItem?.selectedFilter?.get()?.type ?: "newsfeed"
                )
                /*Switching thread to main thread, so observer can be added*/
                withContext(Dispatchers.Main) {
                    wisdom.observe(this@CommunityFeedFragment) {
                        // take() returning null means the event was already handled, so
                        // redelivered values are ignored.
                        val result = it.take() ?: return@observe
                        when (result) {
                            is Resource.Success<FeedResponseHandler> -> {
                                result.data?.let { response ->
                                    if (response.feeds.isNotEmpty()) {
                                        FeedModelsParser.Builder()
                                            .setListApi(viewModel)
                                            .setFragment(this@CommunityFeedFragment)
                                            .setApiPath(mFeedEndUrl)
                                            .setParentFeedList(response.feeds)
                                            .setScreenName("community_feed")
                                            .setSnippet(null)
                                            .build()
                                            .dispatchItems()
                                        loadFeedItems()
                                        trackFeedPage()
                                        //send whole response for handling the reward
                                        feedResponseListener?.onRewardClaimed(response)
                                        trackAppLaunch()
                                        //update app update banner info
                                        showAppUpdate(UpdateStore.getAppUpdate())
                                    } else {
                                        viewModel.setHasMore(false)
                                    }
                                    showContent()
                                    // For example, page count 1 with paging stopped and only the
                                    // header row listed (1 item) shows the empty state instead of
                                    // the content.
                                    if (getPageCount() == 1 && !viewModel.hasMorePages() && viewModel.getItemCount() < 2) {
                                        showEmptyState()
                                    }
                                }
                            }

                            is Resource.Error<FeedResponseHandler> -> {
                                // Error carries no exception, so the server message is wrapped in
                                // a Throwable; Failure passes its exception through.
                                handleFeedError(Throwable(result.data?.message))
                            }

                            is Resource.Failure<FeedResponseHandler> -> {
                                handleFeedError(result.exception)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ads load only when online; clearing on page 1 keeps ads from an earlier feed out of a fresh
     * one.
     */
    private fun loadFeedItems() {
        if (NetworkUtils.isOnline(requireContext())) {
            if (getPageCount() == 1) {
                mFeedItems.clear()
            }
            CommunityAds.loadFeedAds(viewModel, this@CommunityFeedFragment, mFeedItems)
        }
    }

    /**
     * observe home page view models to get widget data
     */
    private fun observeHomeViewModel() {
        // Both tracker events replace the widget row near the sub-filter row, and each call's
        // result is kept for the next replacement.
        homeViewModel.addCardLiveData.observe(viewLifecycleOwner) { trackerEvent ->
            trackerEvent.take()?.let {
                mFeedResult = homeViewModel.replaceWidgetInList(viewModel, mSubFilterItem, mFeedResult)
            }
        }

        homeViewModel.pregnancyWidgetLiveData.observe(viewLifecycleOwner) { trackerEvent ->
            trackerEvent.take()?.let {
                mFeedResult = homeViewModel.replaceWidgetInList(viewModel, mSubFilterItem, mFeedResult)
            }
        }
    }

    /**
     * Observer all live data coming from ViewModels
     */
    private fun observeViewModels() {
        // Loading events toggle the progress dialog and message events show a long toast. A
        // loadingState event, posted from onSharedPreferenceChanged, resets the feed and rebuilds
        // it through loadData.
        homeViewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            loading.take()?.let { isLoading ->
                if (isLoading) {
                    showProgressDialog()
                } else {
                    dismissProgressDialog()
                }
            }
        }

        homeViewModel.messageLiveData.observe(viewLifecycleOwner) { message ->
            message.take()?.let { text ->
                ToastHelper.showToast(requireContext(), text, Toast.LENGTH_LONG)
            }
        }
        loadingState.observe(viewLifecycleOwner) { status ->
            status.take()?.run {
                resetFeed()
                loadData()
            }
        }
    }

    /**
     * Ignored when the chosen type matches the current one. Otherwise paging restarts at page 0
     * with auto-load off, the header row's index is marked selected and both header copies switch.
     * The sort is tracked as "old_new", so a null old type gives "null_new". loadData then finds
     * the header row and fetches the first page.
     */
    fun onSubFilterSelected(subFilter: CommunitySubFilterEntity) {
        val type = mSubFilterItem?.selectedFilter?.get()?.type
        if (subFilter.type != type) {
            mSelectedFilterType = subFilter.type ?: ""
            val index = indexOfItem(mSubFilterItem)
            viewModel.setSelectedIndex(index)
            mSubFilterItem?.selectedFilter?.set(subFilter)
            mHeaderSubFilterItem?.selectedFilter?.set(subFilter)
            viewModel.setHasMore(true)
            setAutoLoadEnabled(false)
            viewModel.setPageCount(0)
            CommunityAnalytics.trackFeedSort(type + "_" + subFilter.type)
            loadData()
        }
    }

    /**
     * Public entry point that reloads this tab's widgets from outside the fragment.
     */
    fun refreshHomeViewModel() {
        homeViewModel.loadWidgets(this@CommunityFeedFragment, mTabPosition)
    }

    /**
     * Pages 2 and up count as load-more events; page 1 is not tracked here.
     */
    private fun trackFeedPage() {
        if (getPageCount() > 1) {
            val subFilter = mSubFilterItem?.selectedFilter?.get()
            val type = subFilter?.type ?: "newsfeed"
            CommunityAnalytics.trackCommunityLoadMore(type, getPageCount())
        }
    }

    /**
     * Runs after every non-empty page and schedules the rating popup 5000 ms later when AppRater
     * reports eligibility.
     */
    private fun trackAppLaunch() {
        activity?.run {
            if (AppRater.isEligibleForPrompt(requireAppContext())) {
                val launcher = RatingPopUpLauncher(this, "app launch count")
                launcher.showDelayed(5000L)
            }
        }
    }

    /**
     * Creates one non-cancelable dialog lazily and reuses it, calling show only when it is not
     * already visible.
     */
    private fun showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context)
            mProgressDialog?.setCancelable(false)
            mProgressDialog?.setMessage(getString(R.string.activities_please_wait))
        }
        if (mProgressDialog?.isShowing == false) {
            mProgressDialog?.show()
        }
    }

    /**
     * Both view models are scoped to this fragment, and NewInstanceFactory needs a no-argument
     * constructor. Arguments are read here so the tab data exists before onCreate and
     * onViewCreated. A host that is not a RewardListener leaves the listener null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        homeViewModel = ViewModelProvider(this).get(LandingScreenViewModel::class.java)
        communityFeedViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(CommunityFeedViewModel::class.java)
        arguments?.let { bundle ->
            mFeedEndUrl = getString(R.string.feed_end_url)
            mKidAppFeedTabs = bundle.getParcelable("key_tab_page_data")
            mMenuTools = bundle.getParcelableArrayList("key_tab_home_menu_data")
            mTabPosition = bundle.getInt("key_tab_position")
        }
        setFeedResponseListener(context as? RewardListener)
    }


    override fun onClick(v: View) {
        // Retry reuses loadData, so it continues from the current page state rather than
        // restarting.
        if (v.id == R.id.btn_retry && !isContentEmpty()) {
            loadData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DueDateHelper reports picks and deletions back through onDueDatePicked and
        // onDueDateDeleted.
        mTimeTracker = DueDateHelper(this)
        // Registered on every creation, so a kid added from an add-kid sheet that was recreated
        // with this fragment is still reported.
        childFragmentManager.setFragmentResultListener(AddKidDialogFragment.RESULT_KID_ADDED, this) { _, _ ->
            homeViewModel.onKidsAdded(this)
        }
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away and then dropped, so a new view builds
        // a fresh one.
        dismissProgressDialog()
        mProgressDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared cache means the next instance compares 0 with the launch count in
        // initHomeScreen.
        cachedScreenMode = 0
    }


    /**
     * A change to profile_block_status posts the new status to loadingState; postValue accepts any
     * thread, and the observer then resets and reloads the feed.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("profile_block_status".equals(key, ignoreCase = true)) {
            if (isFragmentDetached()) {
                return
            }
            loadingState.postValue(
                ConsumableValue(
                    TickledPrefs.isProfileBlockStatus(
                        requireContext()
                    )
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super and at most once per view model lifetime. The flag lives in the
        // fragment-scoped view model, so recreated views skip it. It requires the default tab and
        // a stored last kid id other than -1.
        val isDefaultTabAndPref = mKidAppFeedTabs?.defaultFeedFilter == 1
        if (isDefaultTabAndPref && TickledPrefs.getLastKidId(requireContext()) != -1 && !communityFeedViewModel.isInitialized) {
            communityFeedViewModel.isInitialized = true
            homeViewModel.checkPregnancyMigration(this)
        }
        super.onViewCreated(view, savedInstanceState)
        WindowStyler.setStatusBarColor(
            activity?.window,
            ContextCompat.getColor(requireContext(), R.color.community_home_screen_status_bar_bg)
        )
        setupRecyclerView()
    }

    /**
     * Forwards this tab's position and sub-filters to the parent; the cast requires the parent to
     * be a CommunityPagerFragment.
     */
    override fun onFilterTapped() {
        (parentFragment as CommunityPagerFragment).showSubFilters(mTabPosition, mSubFilter)
    }

    fun onCoachMarkCancelled() {
    }

    override fun onCoachMarkDismissed(view: View, source: String) {
        mCommunityCoachMark.dismissCoachMark(view, source)
    }

    /**
     * Swaps a row in the list for the updated item.
     */
    override fun accept(item: BaseRowItem) {
        viewModel.replaceItem(item)
    }

    override fun onTargetClicked(view: View, source: String) {
        mCommunityCoachMark.performCoachMarkAction(view, source)
    }

    fun trackFeedOpened() {
        CommunityAnalytics.openCommunityFeed(mKidAppFeedTabs?.feedType ?: "")
    }

    /**
     * The add-kid sheet reports back through the fragment result listener registered in onCreate.
     */
    override fun onWidgetClicked() {
        homeViewModel.showAddKidSheet(this)
    }

    override fun onDueDatePicked(milliseconds: Long, method: String?) {
        homeViewModel.postDueDateToServer(this, milliseconds, method, null)
    }

    override fun onDueDateDeleted() {
        homeViewModel.removeDueDateFromServer(this, null)
    }

    /**
     * Only RESULT_OK is handled. Code 500 reports added kids, code 532 passes the intent to the
     * view model, and code 735 posts a due date only when the milliseconds extra is present, with
     * the method defaulting to an empty string.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                500 -> {
                    homeViewModel.onKidsAdded(this)
                }
                532 -> {
                    homeViewModel.handleIntent(this, data)
                }
                735 -> {
                    if (data?.extras?.containsKey("milliseconds") == true) {
                        mTimeTracker?.let { tracker ->
                            val milliseconds: Long = data.getLongExtra("milliseconds", 0L)
                            val method: String = data.getStringExtra("method") ?: ""
                            tracker.postDueDate(milliseconds, method)
                        }
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Shared by all instances. If it is set to 7 while the launch count is 7, initHomeScreen
         * skips the coach mark on that launch.
         */
        private var cachedScreenMode = 0

        /**
         * The bundle should hold key_tab_page_data, key_tab_home_menu_data and key_tab_position,
         * which onAttach reads.
         */
        fun newInstance(bundle: Bundle): CommunityFeedFragment {
            return CommunityFeedFragment().apply {
                arguments = bundle
            }
        }


        fun setCachedScreenMode(cachedValue: Int) {
            cachedScreenMode = cachedValue
        }

    }


}
