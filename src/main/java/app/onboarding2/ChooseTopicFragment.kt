/*
 * Shows a paged grid of topic groups during onboarding, lets the user like or unlike them, and
 * sends the chosen set to the server to finish onboarding. loadData fetches each page and turns
 * every group into a TopicSelectItem, which reports taps back through onTopicLiked and
 * onTopicUnliked. The two selection sets are therefore filled both by groups the server marks as
 * joined and by the user's taps. The done menu action runs validateSelection before
 * registerSelectedTopics, whose success callback stores tracker and kids data, flags onboarding as
 * complete and closes the host activity.
 */
package app.onboarding2

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.base2.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.dallenia.onboarding.data.dtos.TopicRegisterResponse
import com.dallenia.onboarding.endpoints.OnboardingEndPoint
import com.dallenia.onboarding.ui.OnBoardingActivity
import com.dallenia.profile.data.dtos.PTFeed
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.dallenia.utils.network.Response
import app.common.DeviceInfo
import kids.KidsRepository
import app.log.Logger
import app.network.RetrofitFactory
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.menu as MenuIds
import app.onboarding.OnboardingAnalytics
import com.velvovan.app.R.id as ResourceIds
import com.velvovan.app.R.string as StringIds
import app.prefs.TickledPrefs
import retrofit2.Call
import retrofit2.Callback
import app.topics.TopicSelectItem
import app.common2.NetworkUtils
import app.common2.ToastHelper
import app.common2.TrackerHelper

class ChooseTopicFragment : BaseRecyclerFragment(), TopicSelectItem.TopicListener {
    private var toolbar: Toolbar? = null
    /**
     * Ids and names are kept in parallel sets, so a group added twice, once from the feed and once
     * from a tap, leaves one entry in each.
     */
    private val selectedGroupIds: MutableSet<Int> = HashSet()

    /**
     * Only the names are saved locally through addUserInterests, and only the ids are sent to the
     * server.
     */
    private val selectedGroupNames = HashSet<String>()

    override fun onTopicLiked(group: ParentTownGroup) {
        selectedGroupIds.add(group.id)
        group.name?.let { selectedGroupNames.add(it) }
    }

    override fun onTopicUnliked(group: ParentTownGroup) {
        selectedGroupIds.remove(group.id)
        group.name?.let { selectedGroupNames.remove(it) }
    }

    override fun loadData() {
        // Returns early when the view model reports no more pages, and also when the device is
        // offline, in which case the empty state is shown instead of a spinner.
        if (!viewModel.canLoadMore()) return
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }
        showLoading()
        val params = HashMap<String, String?>()
        params["page"] = pageCount.toString()
        params["countryCode"] = DeviceInfo.getCountryCode(requireContext())
        params["appVersion"] = DeviceInfo.getAppVersion(requireContext()).toString()
        val endPoint = RetrofitFactory.getRetrofit().create(OnboardingEndPoint::class.java).fetchTopics(params)
        endPoint.enqueue(object : Callback<Response<PTFeed>> {

            override fun onResponse(call: Call<Response<PTFeed>>, response: retrofit2.Response<Response<PTFeed>>) {
                // Skips the response once the fragment has left its host, because requireContext
                // below would throw.
                if (isFragmentDetached) return
                // A null body, an unsuccessful body or a body without data leaves the list as it
                // is.
                val body = response.body() ?: return
                val feed = body.data
                if (body.isSuccess && feed != null) {
                    val groups = feed.groups
                    if (!groups.isNullOrEmpty()) {
                        var position = 0
                        for (group in groups) {
                            // A member value of 1 marks a group the user already belongs to. It
                            // counts as selected without a tap, so it also counts toward the
                            // minimum of three.
                            if (group.member == 1) {
                                selectedGroupIds.add(group.id)
                                group.name?.let { selectedGroupNames.add(it) }
                            }
                            // Position restarts at 0 for each page, so it indexes the group within
                            // its page, not within the whole list.
                            val topicSelectItem = TopicSelectItem(
                                    group, position++,
                                    androidx.core.content.ContextCompat.getDrawable(requireContext(), DrawableIds.heart_like),
                                    androidx.core.content.ContextCompat.getDrawable(requireContext(), DrawableIds.heart_unlike),
                                    this@ChooseTopicFragment,
                                    Glide.with(this@ChooseTopicFragment)
                            )
                            addItem(topicSelectItem)
                        }

                        // A non-empty page keeps paging going, while an empty page below marks the
                        // end by clearing hasMore and resetting the paging state.
                        viewModel.setPageCount(viewModel.pagination.count)
                    } else {
                        viewModel.setHasMore(false)
                        resetPaging()
                        viewModel.setPageCount(viewModel.pagination.count)
                    }
                }

            }

            override fun onFailure(call: Call<Response<PTFeed>>, t: Throwable) {
                handleFetchError(t)
            }
        })
    }

    /**
     * At least three ids must be selected. Sizes 0, 1 and 2 each show a toast saying how many more
     * to pick and return false, and any size of three or more passes. A detached fragment fails
     * without a toast.
     */
    private fun validateSelection(): Boolean {
        if (isFragmentDetached) return false
        when (selectedGroupIds.size) {
            0 -> {
                ToastHelper.showToast(requireContext(), getString(StringIds.onboarding_exp1_select_three), 2)
                return false
            }
            1 -> {
                ToastHelper.showToast(requireContext(), getString(StringIds.onboarding_exp1_two_more), 2)
                return false
            }
            2 -> {
                ToastHelper.showToast(requireContext(), getString(StringIds.onboarding_exp1_one_more), 2)
                return false
            }
        }
        return true
    }

    private fun setupToolbar() {
        toolbar?.let {
            setupActionBar(it)
            if (supportActionBar != null) {
                supportActionBar?.s(true)
                supportActionBar?.w(DrawableIds.ic_back_arrow)
                supportActionBar?.A(getString(StringIds.community_select_topic))
            }
        }
    }

    /**
     * Runs only after validateSelection passes, so the set holds at least three ids and the trim
     * of the last comma below never runs on an empty builder.
     */
    private fun registerSelectedTopics() {
        val params = HashMap<String, String?>()
        val csvGroups = StringBuilder()
        selectedGroupIds.forEach { csvGroups.append(it.toInt()).append(",") }
        // Interest names are saved locally before the request is sent, so they stay stored even if
        // registration fails.
        TickledPrefs.addUserInterests(requireContext(), selectedGroupNames)
        // With ids 4, 9 and 12 the builder holds "4,9,12,", and the substring drops the trailing
        // comma to give "4,9,12". The order follows the set's iteration order.
        params["groups"] = csvGroups.substring(0, csvGroups.length - 1)
        RetrofitFactory.getRetrofit().create(OnboardingEndPoint::class.java).registerTopic(params)
                .enqueue(object : Callback<Response<TopicRegisterResponse>> {

            override fun onResponse(call: Call<Response<TopicRegisterResponse>>,
                                    response: retrofit2.Response<Response<TopicRegisterResponse>>) {
                if (isFragmentDetached) return
                val body = response.body()
                // Only an explicit success that carries data completes onboarding. A failed or
                // empty reply leaves the user on this screen with no message.
                if (body != null && body.isSuccess == true) {
                    val data = body.data ?: return
                    val trackerInfo = data.trackerInfo
                    TrackerHelper.applyTrackerInfo(requireContext(), trackerInfo)
                    // trackerInfo may be null, and both the tracker helper and saveKids receive it
                    // as it is.
                    KidsRepository(requireContext())
                            .saveKids(trackerInfo?.kids)
                    // Removes the cached hospital list and marks onboarding as completed.
                    TickledPrefs.getPrefs(requireContext())
                            .edit()
                            .remove("tickled_hospital_list")
                            .putBoolean("tickled_onboarding", true).apply()
                    OnboardingAnalytics.logOnboardingFinished(requireContext(), NetworkUtils.getNetworkType(requireContext()))
                    OnboardingAnalytics.logOnboardingStep(requireContext(), "topics")
                    // Runs last, after prefs and analytics, because it finishes the activity.
                    finishOnboarding()
                }
            }

            override fun onFailure(call: Call<Response<TopicRegisterResponse>>, throwable: Throwable) {
                // The error is logged before the detached check, so it is recorded even when there
                // is no UI left to update.
                Logger.error("ChooseTopicFragment", "Exception while registering topic", throwable)
                if (isFragmentDetached) return
                handleFetchError(throwable)
                showErrorMessage()
            }
        })
    }

    private fun showErrorMessage() {
        ToastHelper.showToast(hostContext, getString(StringIds.tapcore_err_something_went_wrong), 2)
    }

    private fun finishOnboarding() {
        // The host must be OnBoardingActivity, and any other host makes this cast throw. The
        // launching intent's data is passed on as a deep link before the activity closes.
        val onBoardingActivity = requireContext() as OnBoardingActivity
        onBoardingActivity.handleDeepLink(context, requireActivity().intent.data)
        onBoardingActivity.finish()
    }

    /**
     * Used as the swipe listener, so a pull only switches the control off again and never reloads
     * the topics.
     */
    private fun refreshTopics() {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onClick(v: View) {
        // Retry is shown by both the empty (offline) and the error state; loadData itself skips a
        // load that cannot run.
        if (v.id == ResourceIds.btn_retry) {
            loadData()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.choose_topic_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ResourceIds.action_topic_done) {
            if (validateSelection()) registerSelectedTopics()
        } else if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        OnboardingAnalytics.logStep4Viewed()
        // Lays the topics out in two columns and registers the options menu again on every resume.
        setStaggeredSpanCount(2)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateTertiaryView(LayoutIds.toolbar)
        toolbar = tertiaryView?.findViewById(ResourceIds.toolbar)
        // Pull-to-refresh is turned off here and in the lines below, and its listener only stops
        // the spinner, so a swipe never refreshes this screen.
        disableRefresh()
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.setOnRefreshListener(this@ChooseTopicFragment::refreshTopics)
        setupToolbar()
    }

    companion object {

        fun newInstance(): ChooseTopicFragment {
            return ChooseTopicFragment()
        }
    }
}
