/*
 * Shows a paged expert Q&A feed in a RecyclerView, with a toolbar, a floating "ask" button and a
 * filter header row. loadData calls loadFeed, which builds the request parameters and observes the
 * LiveData returned by fetchExpertFeed. handleFeedResult turns a successful response into list
 * rows through FeedModelsParser and shows the content; a failed status or a Failure hides the
 * button and shows an error. A scroll listener finds where the header row is and pins a copy of it
 * in the secondary stub once that row scrolls off. Choosing a new filter, or a change to the
 * block-status preference, clears the list and loads it again.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.setGone
import animation.setVisible
import app.common.DeviceInfo
import app.common2.ConsumableValue
import app.common2.NetworkUtils
import app.community.UpdateStore
import app.community.callback.RewardListener
import app.community.rows.CommunityFilterItem
import app.community.rows.CommunityHeaderRow
import app.engine.database.tools.CommunitySubFilterEntity
import app.feed.parser.FeedModelsParser
import app.feed.response.FeedResponseHandler
import com.velvovan.app.R.color as ColorIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.dimen as DimenIds
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import com.velvovan.app.R.id as ViewIds
import app.log.Logger
import app.prefs.TickledPrefs as AppPreferences
import app.prefs.Insets
import resource.Failure
import resource.Resource
import resource.Success
import app.ui.binding4.SingleTextBinding
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.HashMap

class ExpertQnaFragment : CommunityBaseFragment(), CommunityFilterItem.OnFilterSelectListener {

    /**
     * When this has a selected filter, its type is used as the request "type" and in load-more
     * analytics; when it is null, the defaults apply.
     */
    private var filterViewModel: CommunityHeaderRow? = null
    private var source: String? = null
    private var askQuestionFab: ExtendedFloatingActionButton? = null
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * These four positions are recomputed on every scroll event.
     */
    private var firstVisible: Int = 0
    private var lastVisible: Int = 0
    private var firstCompletelyVisible: Int = 0
    private var visibleCount: Int = 0
    private var toolbar: Toolbar? = null
    /**
     * Bound only when the secondary stub inflates while headerFilterViewModel is non-null;
     * otherwise it stays null and pinning shows the stub without any model.
     */
    private var headerBinding: SingleTextBinding? = null
    private var headerFilterViewModel: CommunityHeaderRow? = null
    /**
     * Adapter index of the first row_community_header item, or -1 until the scroll listener finds
     * it; once set, it is never searched for again.
     */
    private var headerPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Logger.debug("ExpertQAActivity", "on Attach called")
        // Uses a safe cast, so a host that does not implement RewardListener registers null.
        setRewardListener(context as? RewardListener)
    }

    private fun onHeaderInflated(stub: ViewStub?, inflated: View?) {
        headerFilterViewModel?.let {
            headerBinding = DataBindingUtil.bind<SingleTextBinding>(inflated as View)

            headerBinding?.model = headerFilterViewModel
            headerBinding?.executePendingBindings()
        }
    }

    private fun loadFeed() {
        // The listener is attached before any inflation can happen, so the pinned header gets its
        // binding when the stub is first shown.
        getBinding().secondaryStub.viewStub?.setOnInflateListener { stub, inflated ->
            onHeaderInflated(stub, inflated)
        }

        // When offline, no request is made: the ask button is hidden and the no-internet state is
        // shown.
        if (!NetworkUtils.isConnected(requireContext())) {

            if (askQuestionFab?.visibility == View.VISIBLE) {
                askQuestionFab?.visibility = View.GONE
            }

            showNoInternet()
            return
        }
        // This default is used only when no filter is selected: "unanswered" if the preference
        // asks for it, otherwise "recommended".
        var type = "recommended"

        if (AppPreferences.isUnansweredFilterDefault(requireContext())) {
            type = "unanswered"
        }

        // Stops a second request while one is in flight, and stops any request once the view model
        // reports that there are no more pages.
        val isLoadInvoked = viewModel.canLoadMore() && !isLoading()
        if (isLoadInvoked) {
            showLoading()

            // This value is only logged; the request reads the filter again below.
            val selected = filterViewModel?.selectedFilter?.get()?.type
            Logger.debug("ExpertQAActivity", "selected:: $selected")
            val params = HashMap<String, String>()
            params["page"] = pageCount.toString()
            params["type"] =
                filterViewModel?.selectedFilter?.get()?.type ?: type
            params["appLaunchCount"] = AppPreferences.getAppLaunchCount(
                requireContext()
            ).toString()
            params["appVersion"] = DeviceInfo.getAppVersion(
                requireContext()
            ).toString()
            params["countryCode"] = DeviceInfo.getCountryCode(
                requireContext()
            )

            // Each call observes a fresh LiveData tied to viewLifecycleOwner, so observers are
            // dropped when the view is destroyed.
            communityViewModel?.fetchExpertFeed(params)?.let {
                it.observe(
                    viewLifecycleOwner,
                    Observer<ConsumableValue<*>>
                    {
                        handleFeedResult(it)
                    })
            }
        }
    }

    private fun handleFeedResult(result: ConsumableValue<*>) {
        // take() unwraps the consumable value. A null result, or any type other than Success or
        // Failure, falls into the empty else branch and changes nothing.
        when (val rs = result.take() as Resource<*>?) {

            is Success -> {
                val response: FeedResponseHandler = rs.data as FeedResponseHandler

                // A Success whose status is false is still handled as an error, using the server's
                // message.
                if (response.status) {
                    if (askQuestionFab?.visibility == View.GONE) {
                        askQuestionFab?.visibility = View.VISIBLE
                    }

                    val feedList = response.feeds

                    // Parses the page's feeds into rows and dispatches them into the list view
                    // model; a null snippet is passed explicitly.
                    FeedModelsParser.Builder()
                        .setListApi(viewModel)
                        .setFragment(this)
                        .setApiPath(source)
                        .setParentFeedList(feedList)
                        .setScreenName("community_feed")
                        .setSnippet(null)
                        .build()
                        .dispatchItems()

                    // Tracks only pages after the first. For example, pageCount 1 is the initial
                    // load and is not tracked, while pageCount 3 is tracked with the current
                    // filter type or "recommended".
                    if (pageCount > 1) {
                        CommunityAnalytics.trackLoadMoreExpertQna(
                            filterViewModel?.selectedFilter?.get()?.type
                                ?: "recommended",
                            pageCount
                        )
                    }
                    showAppUpdate(UpdateStore.getAppUpdate())
                    val feedResponseListener = getFeedResponseListener()
                    // Passes the whole response to the reward listener, if one is set.
                    feedResponseListener?.onRewardClaimed(response)

                    showContent()

                }
                else {

                    if (askQuestionFab?.visibility == View.VISIBLE) {
                        askQuestionFab?.visibility = View.GONE
                    }

                    showError(Throwable(response.message))
                }
            }

            is Failure -> {
                Logger.error("ExpertQAActivity", "Exception - ", rs.throwable)
                if (askQuestionFab?.visibility == View.VISIBLE) {
                    askQuestionFab?.visibility = View.GONE
                }
                showError(rs.throwable)
            }

            else -> {

            }
        }
    }

    private fun setupRecyclerScroll() {
        // Assumes the recycler already has a LinearLayoutManager; any other manager throws
        // ClassCastException here.
        layoutManager = getBinding().recyclerView.layoutManager as LinearLayoutManager
        getBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                firstVisible = layoutManager.findFirstVisibleItemPosition()
                lastVisible = layoutManager.findLastVisibleItemPosition()
                firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()

                visibleCount = (firstVisible + firstCompletelyVisible)

                if (viewModel.getItems().size > 0) {

                    // Pin the filter header once its row has scrolled out of view
                    if (headerPosition != -1 && headerPosition < firstCompletelyVisible) {
                        // Pins the header when its index is below the first fully visible row. For
                        // example, headerPosition 2 with firstCompletelyVisible 3 pins it, while 2
                        // with 2 hides the stub.
                        if (getSecondaryView() != null && headerFilterViewModel != null) {
                            headerBinding?.model = headerFilterViewModel
                            headerBinding?.executePendingBindings()
                            getSecondaryView()?.setVisible()

                        }
                    } else {
                        getSecondaryView()?.setGone()

                        var i = 0
                        // Scans the items only while the header position is unknown; otherwise
                        // items is null and the loop is skipped.
                        val items = if (headerPosition == -1) viewModel.getItems() else null
                        items?.forEach {
                            if (it.getLayoutId() == LayoutIds.row_community_header) {
                                headerPosition = i
                                // This return leaves onScrolled itself, not just the lambda, so
                                // the shrink/extend step below is skipped on the event that finds
                                // the header.
                                return
                            }
                            i++
                        }
                    }
                }

                // Scrolling the content down collapses the button to its icon; scrolling up, or dy
                // of 0, expands it again.
                if (dy > 0) {
                    askQuestionFab?.shrink()
                } else {
                    askQuestionFab?.extend()
                }
            }
        })

        // Gives the list a top padding of card_padding, and the decoration adds the same inset
        // below each item.
        getBinding().recyclerView.setPadding(0, resources.getDimension(DimenIds.card_padding).toInt(), 0, 0)
        getBinding().recyclerView.invalidateItemDecorations()
        getBinding().recyclerView.addItemDecoration(
            Insets(
                0, 0, 0,
                resources.getDimension(DimenIds.card_padding).toInt()
            )
        )
    }

    private fun onAskClick(view: View?) {
        CommunityAnalytics.trackAskExpertFabClick()
        // Opens the question composer with the arguments -1 and true.
        PostQuestionActivityV2.start(requireContext(), -1, true)
    }

    private fun setupToolbar() {
        // With no toolbar found, the action bar is left unconfigured.
        toolbar?.let {
            setToolbar(it)

            val actionBar = getSupportActionBar()
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
                actionBar.setTitle(getString(StringIds.community_lbl_expert_qna))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        CommunityAnalytics.openExpertQna(ExpertQnaFragment::class.java.simpleName)
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Compares the key case-insensitively; a block-status change clears the list and reloads
        // it from the start.
        if ("profile_block_status".equals(key, true)) {
            resetList()
            reloadData()
        }
    }

    override fun onClick(view: View?) {
        view?.let {
            when (view.id) {
                ViewIds.btn_retry -> {
                    // Retry taps are ignored while a load is running.
                    if (!isLoading()) {

                        reloadData()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The toolbar layout must be set before the toolbar can be found in its container, and
        // setupToolbar needs that view.
        setToolbarLayout(LayoutIds.toolbar)

        toolbar = getToolbarContainer()?.findViewById(ViewIds.toolbar)

        setupToolbar()

        askQuestionFab = createExtendedFab(
            ColorIds.accent, getString(StringIds.community_lbl_ask_que),
            DrawableIds.ic_floating_create_post, Gravity.END
        ).apply {
            setOnClickListener {
                onAskClick(it)
            }
        }

        setupRecyclerScroll()

        // super runs last, after the toolbar, the ask button and the scroll listener have all been
        // created.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment would not receive onOptionsItemSelected for the info and home
        // items.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.action_info) {
            CommunityAnalytics.trackExpertQnaHelpClick()

            // Open faq sheet
            val sheet = ExpertFaqBottomSheet.newInstance()
            // Shows the FAQ sheet on the child fragment manager with an empty tag.
            sheet.show(childFragmentManager, "")
            return true
        }

        if (item.itemId == android.R.id.home) {
            // Makes the toolbar's up arrow act as the back button.
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterSelected(selectedFilter: CommunitySubFilterEntity) {
        // Reselecting the current filter does nothing; for example, a previous type "unanswered"
        // and a selected "unanswered" skip the reload. A filter with a null type is also ignored.
        val prevSelected = filterViewModel?.selectedFilter?.get()?.type

        selectedFilter.type?.let { selected ->

            if (selected != prevSelected) {
                CommunityAnalytics.trackExpertFilterClick(selected)
                // Clears the list before the new filter is stored and loadFeed runs, so the new
                // filter's rows do not mix with the old ones.
                resetList()
                filterViewModel?.selectedFilter?.set(selectedFilter)
                headerFilterViewModel?.selectedFilter?.set(selectedFilter)
                loadFeed()
            }
        }
    }

    override fun loadData() {
        // Base-class load hook; every load goes through loadFeed and its connectivity and paging
        // checks.
        loadFeed()
    }

    companion object {

        /**
         * Creates the fragment without arguments.
         */
        fun create() = ExpertQnaFragment()
    }
}
