/*
 * Fetches loyalty reward categories over the network and renders them as rows in a container, with
 * native and banner ad rows requested at positions taken from remote config. onViewCreated sets up
 * the toolbar, finds the error and progress views, then calls loadRewards. loadRewards subscribes
 * an ApiObserver whose onNext fills the shared items list, calls loadAdAt for each category index
 * and then renderItems, which rebuilds the container from that list. The ad loaders are handed the
 * same items list and this fragment as ReminderCallback; accept removes a row and re-renders.
 * onStop disposes an in-flight request and sets reloadOnStart so that onStart retries it.
 */
package com.velvovan.rewards.ui

import adbinding.BannerAdBinding
import app.databinding8.NativeAdMediaBindingImpl
import adloaders.BannerAdLoader
import adloaders.NativeAdLoader
import adviewmodels.BannerAdViewModel
import ads.viewmodel.RewardsNativeAdViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.base3.BaseFragment
import app.callbacks.ReminderCallback
import com.bumptech.glide.Glide
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean
import com.velvovan.rewards.data.dtos.LoyaltyRewardsResponse
import com.velvovan.rewards.endpoint.RewardsEndPoint
import com.dallenia.utils.network.Response
import com.dallenia.utils.network.Rewards
import app.common2.ColorResources
import app.common2.NetworkUtils
import app.databinding3.LoyaltyCategoryBaseBinding
import app.databinding3.RewardListBinding
import viewmodel.BaseErrorViewModel
import app.items.RewardCategoryItem
import app.items.RewardListItem
import app.network.MoshiProvider
import app.network.RetrofitFactory
import observers.ApiObserver
import app.prefs.TickledPrefs
import rewardscore.R
import app.res.RewardsAnalytics
import base.BaseRowItem
import io.reactivex.schedulers.Schedulers
import viewext.setVerticalMargin
import java.util.ArrayList

class RewardListFragment : BaseFragment(), View.OnClickListener, ReminderCallback {
    /**
     * Assigned in onCreateView, so it must not be read before the view is created.
     */
    lateinit var binding: RewardListBinding
    /**
     * Holds the latest request so that onStop can dispose it; each loadRewards call replaces it.
     */
    private var rewardsRequest: ApiObserver<Response<LoyaltyRewardsResponse>>? = null
    /**
     * Reassigned for every row in renderItems; accept removes its root when a native ad row is
     * dropped.
     */
    private var nativeAdBinding: NativeAdMediaBindingImpl? = null
    private var bannerAdBinding: BannerAdBinding? = null

    private var viewModel: BaseErrorViewModel? = null
    /**
     * Ordered rows that renderItems draws; loadRewards clears it, and so does onNext before it
     * refills it.
     */
    private val items: ArrayList<BaseRowItem> = ArrayList()
    /**
     * Set by onStop only when a load was cut off mid-progress; onStart reads it once and resets
     * it.
     */
    private var reloadOnStart = false

    companion object {
        /**
         * The flag is stored in the arguments under KEY_IS_FROM_NOTIFICATIONS.
         */
        fun newInstance(isFromNotifications: Boolean): RewardListFragment {
            val fragment = RewardListFragment()
            val bundle = Bundle()
            bundle.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotifications)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var historyButton: ImageButton? = null

    /**
     * Called from the menu action view's click listener, so it takes the clicked view's context
     * rather than requireContext().
     */
    fun openHistory(view: View) {
        RewardsAnalytics.trackRedeemHistoryView()
        RewardHistoryActivity.Companion.open(view.context)
    }

    override fun accept(viewModel: BaseRowItem) {
        // Returns early once the fragment is inactive, so a late ad callback does no view work.
        if (isFragmentInactive()) return

        // Drop the removed ad's view, then redraw the remaining rows
        items.remove(viewModel)
        // Only the ad types have a stored binding to detach; renderItems clears and redraws the
        // container either way.
        if(viewModel is RewardsNativeAdViewModel){
            nativeAdBinding?.let {
                binding.container.removeView(it.root)
            }
        }
        if(viewModel is BannerAdViewModel){
            bannerAdBinding?.let {
                binding.container.removeView(it.root)
            }
        }
        renderItems()
    }

    interface RewardClickListener {
        fun onRewardClick(reward: LoyaltyRewardBean, rewards: Rewards?)
        fun onRewardActionClick(reward: LoyaltyRewardBean, rewards: Rewards?, view: View, entrance: String)
    }

    override fun onClick(v: View) {
        // Tapping the error layout retries the whole load.
        if (v.id == R.id.errorLayout) {
            loadRewards()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super so the fragment takes part in the options menu and onCreateOptionsMenu
        // gets called.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.reward_menu_white, menu)
        val item = menu.findItem(R.id.action_history)
        // The history item uses a button as its action view, so its taps go through the listener
        // below to openHistory.
        historyButton = item?.actionView as ImageButton
        historyButton?.background = ContextCompat.getDrawable(requireContext(), R.drawable.ic_history)?.apply {
            DrawableCompat.setTint(this, ColorResources.getColor(R.color.rewards_history_icon_tint))
        }
        historyButton?.setOnClickListener { view -> openHistory(view) }

        val size = menu.size()
        for (i in 0 until size) {
            val drawable = menu.getItem(i).icon
            if (drawable != null) {
                // mutate() keeps the tint on this icon from spreading to other users of the same
                // drawable resource.
                drawable.mutate()
                DrawableCompat.setTint(drawable, ColorResources.getColor(R.color.primary_text))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val listItem = RewardListItem()
        binding = DataBindingUtil.inflate<RewardListBinding>(inflater, R.layout.fragment_rewardlist, container, false)
        viewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)
        viewModel?.setEmptyState(createEmptyState())
        // State codes used in this class: 0 at creation and when offline, 1 on a request error, 2
        // when the category list is empty.
        viewModel?.setState(requireContext(), 0)
        binding.categoryBinding.setViewModel(viewModel)
        binding.item = listItem
        // Applies the bound view model and item now instead of on the next frame.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_history -> {
                RewardsAnalytics.trackRedeemHistoryView()
                RewardHistoryActivity.Companion.open(requireContext())
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        RewardsAnalytics.trackRewardsListingScreen()
    }

    override fun onStart() {
        super.onStart()
        // Picks up a load that onStop cancelled while the progress bar was showing.
        if (reloadOnStart) {
            reloadOnStart = false
            loadRewards()
        }
    }

    override fun onStop() {
        if (rewardsRequest != null && !rewardsRequest!!.isDisposed) {
            // A visible progress bar means no response has come yet, so the load is flagged for
            // retry. If the data was already shown, the request is only disposed.
            if (progressBar?.visibility == View.VISIBLE) {
                reloadOnStart = true
            }
            rewardsRequest?.dispose()
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindViews()
        // bindViews must run first: errorView is still null before it, and the safe call would
        // then set no listener.
        setErrorClickListener()
        loadRewards()
    }

    var errorView: View? = null
    var progressBar: ProgressBar? = null

    private fun renderItems() {
        if (isFragmentInactive()) return

        // Rebuilds every row on each call. Each pass inflates all three layouts, but only the one
        // that matches the row's type is added. A row of any other type adds no view.
        binding.container.removeAllViews()
        for (rowItem in items) {
            val categoryBinding = DataBindingUtil.inflate<LoyaltyCategoryBaseBinding>(layoutInflater, R.layout.row_reward_category, binding.container, false)
            if (rowItem is RewardCategoryItem) {
                categoryBinding.setViewModel(rowItem)
                binding.container.addView(categoryBinding.root)
            }

            nativeAdBinding = DataBindingUtil.inflate<NativeAdMediaBindingImpl>(layoutInflater, R.layout.row_rewards_unified_navtive_ad_view, binding.container, false)
            if(rowItem is RewardsNativeAdViewModel){
                nativeAdBinding?.setViewModel(rowItem)
                binding.container.addView(nativeAdBinding?.root)
            }

            bannerAdBinding = DataBindingUtil.inflate<BannerAdBinding>(layoutInflater, R.layout.row_medium_banner_ad, binding.container, false)
            if(rowItem is BannerAdViewModel){
                // Banner rows get the activity vertical margin, set in code on the inflated root.
                bannerAdBinding?.root?.setVerticalMargin(resources.getDimension(R.dimen.activity_vertical_margin).toInt())
                bannerAdBinding?.setViewModel(rowItem)
                binding.container.addView(bannerAdBinding?.root)
            }
        }
    }

    private fun createEmptyState(): BaseErrorViewModel.ErrorState {
        return BaseErrorViewModel.ErrorState.ErrorStateBuilder()
                .setMessage(R.string.rewards_loyalty_rewards_empty_msg)
                .setImage(R.drawable.ic_sack)
                .build()
    }

    private fun bindViews() {
        errorView = binding.root.findViewById(R.id.errorLayout)
        progressBar = binding.root.findViewById<View>(R.id.progress) as ProgressBar
    }

    // Ad positions in the list come from remote config
    private fun loadAdAt(itemIndex: Int) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        var nativeAdIndex = firebaseRemoteConfig.getLong("admob_rewards_native_index").toInt()
        if(itemIndex == nativeAdIndex && NetworkUtils.isConnected(requireContext())){
            NativeAdLoader.instance.loadNativeAd(items, nativeAdIndex, this)
        }

        val mediumBannerAdIndex = firebaseRemoteConfig.getLong("rewards_medium_banner_ad_index").toInt()
        if(itemIndex == mediumBannerAdIndex && NetworkUtils.isConnected(requireContext())){
            BannerAdLoader.instance.loadBannerAd(items, mediumBannerAdIndex, this)
        }
    }

    private fun loadRewards() {
        if (isFragmentInactive()) return

        // Old rows are cleared before the network check, so an offline retry shows only the error
        // layout.
        items.clear()
        binding.container.removeAllViews()
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            errorView?.visibility = View.VISIBLE
            viewModel?.setState(requireContext(), 0)
            hideProgress()
            return
        }
        showLoading()
        errorView?.visibility = View.GONE
        val params = HashMap<String?, String?>()
        // Only the first page is requested.
        params["page"] = "1"
        rewardsRequest = object : ApiObserver<Response<LoyaltyRewardsResponse>>() {
            override fun onStart() {
                // Skips the base onStart when the fragment is already inactive.
                if (isFragmentInactive()) return

                super.onStart()
            }

            override fun onNext(response: Response<LoyaltyRewardsResponse>) {
                if (isFragmentInactive()) return

                hideProgress()
                // With no data, the progress bar hides but the container stays empty and the error
                // layout keeps its state.
                if (response.data == null) return
                if (response.data?.rewards != null) {
                    // Rewards are stored as Moshi JSON under "tickled_rewards" so that other code
                    // can read them from prefs.
                    TickledPrefs.getPreferences(requireContext()).edit().putString("tickled_rewards",
                            MoshiProvider.moshi.adapter(Rewards::class.java).toJson(response.data!!.rewards)).apply()
                }
                items.clear()
                val categories = response.data!!.list
                if (categories != null && !categories.isEmpty()) {
                    errorView?.visibility = View.GONE
                    var i = 0
                    val size = categories.size
                    while (i < size) {
                        var listItem: RewardCategoryItem? = null
                        // If rewards is null, no category rows are added, yet loadAdAt still runs
                        // for every index and renderItems draws whatever items holds.
                        if (response.data!!.rewards != null) {
                            listItem = RewardCategoryItem(categories[i], response.data!!.rewards!!, false, Glide.with(this@RewardListFragment))
                        }
                        if (listItem != null) {
                            items.add(listItem)
                        }
                        // Called after the category at index i is added, so the config indexes
                        // count category positions.
                        loadAdAt(i)
                        i++
                    }

                    // Rendered once after the loop rather than once per category.
                    renderItems()
                } else {
                    // An empty or null list shows the error layout with state 2, the empty-state
                    // message and image set in onCreateView.
                    errorView?.visibility = View.VISIBLE
                    if (viewModel != null) {
                        viewModel!!.setState(requireContext(), 2)
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isFragmentInactive()) return

                hideProgress()
                errorView?.visibility = View.VISIBLE
                if (viewModel != null) {
                    // State 1 marks a request failure, as opposed to the empty result (2).
                    viewModel!!.setState(requireContext(), 1)
                }
            }

            override fun onComplete() {}
        }
        // The request runs on the IO scheduler, and callbacks come back on the main thread because
        // they touch views.
        RetrofitFactory.getRetrofit().create(RewardsEndPoint::class.java).fetchLoyaltyRewards(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rewardsRequest!!)
    }

    private fun setupToolbar() {
        val toolbar = binding.root.findViewById<View>(R.id.toolbar) as Toolbar
        // The layout's toolbar becomes the action bar, with a back arrow and a fixed "Rewards"
        // title.
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        getSupportActionBar()?.setTitle("Rewards")
    }

    private fun showLoading() {
        // Also hides the error layout, so a retry does not show both at once.
        progressBar?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
    }

    private fun hideProgress() {
        progressBar?.visibility = View.GONE
    }

    private fun setErrorClickListener() {
        // The fragment is the listener; onClick reloads only when the id is errorLayout.
        errorView?.setOnClickListener(this)
    }
}
