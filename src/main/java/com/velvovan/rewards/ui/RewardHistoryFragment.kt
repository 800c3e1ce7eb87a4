/*
 * Lists the user's redeemed rewards page by page in a recycler screen whose paging, loading, error
 * and empty states come from BaseRecyclerFragment. loadData requests the current page from
 * RewardsEndPoint on the io scheduler. Back on the main thread, it turns each entry into a
 * LoyaltyRewardItem and then updates the user's points properties. The observer is kept in a field
 * so that onDestroy can dispose it, and the retry button and toolbar home button also route
 * through this class.
 */
package com.velvovan.rewards.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.velvovan.rewards.data.dtos.LoyaltyRewardsHistoryResponse
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean
import com.velvovan.rewards.endpoint.RewardsEndPoint
import com.dallenia.utils.network.Response
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.drawable as DrawableRes
import com.velvovan.app.R.layout as LayoutRes
import app.res.RewardsAnalytics
import com.velvovan.app.R.string as StringRes
import app.analytics.UserProperties
import app.log.Logger
import app.network.RetrofitFactory
import app.common2.NetworkUtils
import app.base2.BaseRecyclerFragment
import app.items.LoyaltyRewardItem
import app.viewmodel.BaseRecyclerViewModel.Config
import rx.RequestObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class RewardHistoryFragment : BaseRecyclerFragment() {

    /**
     * Replaced on every loadData call, so onDestroy disposes only the latest subscription.
     */
    private lateinit var mDisposableRequestObserver: RequestObserver<Response<LoyaltyRewardsHistoryResponse>>

    override fun loadData() {
        // Once the view model reports no further pages, calls (including retries) do nothing.
        if (!viewModel.hasMorePages()) return

        // When offline, the empty state is shown and no request is made.
        if (!NetworkUtils.isNetworkAvailable(requireContext())) {
            showEmptyState()
            return
        }

        showLoading()
        val request = HashMap<String?, String?>()
        // The page number comes from the base class's pageCount.
        request["page"] = pageCount.toString()
        val redeemedRewardsObservable = RetrofitFactory.getRetrofit()
            .create(RewardsEndPoint::class.java)
            .getRedeemedRewardHistory(request)

        mDisposableRequestObserver = object :
            RequestObserver<Response<LoyaltyRewardsHistoryResponse>>() {
            override fun onNext(response: Response<LoyaltyRewardsHistoryResponse>) {
                // A response arriving after detachment is dropped, since requireContext would
                // throw.
                if (isFragmentDetached()) return

                val mContext = requireContext()
                // isNullOrEmpty also covers a null list. Items are added only when the list has
                // entries and the host context implements RedeemListener; otherwise the page is
                // dropped and the user properties are not updated.
                response.data?.list.let {
                    if (!it.isNullOrEmpty() && mContext is RedeemListener) {
                        it.forEach {
                            val loyaltyRewardItem = LoyaltyRewardItem(
                                it,
                                response.data?.rewards,
                                true,
                                Glide.with(this@RewardHistoryFragment),
                                "Reward Listing"
                            ).apply { setRedeemListener(mContext) }
                            addItem(loyaltyRewardItem)
                        }

                        response.data?.let {
                            it.rewards?.apply {
                                UserProperties.setPointsAndBadge(activePoints, totalPoints, levelName)
                            }
                        }
                    }
                }
            }

            override fun onError(throwable: Throwable) {
                Logger.error("RewardHistoryListFrag", "Failed to fetch redeemed rewards", throwable)
                showError(throwable)
            }

            override fun onComplete() {
                // Loading is hidden here on completion, while an error is passed to showError
                // instead.
                hideLoading()
            }
        }

        redeemedRewardsObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mDisposableRequestObserver)
    }

    private fun setupToolbar(toolbar: Toolbar?) {
        toolbar?.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(DrawableRes.ic_back_arrow)
            supportActionBar?.title = getString(StringRes.community_reward_history)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            IdRes.btn_retry -> {
                // A retry is ignored while a load is running, so the same page is not requested
                // twice.
                if (!isLoading()) {
                    loadData()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        RewardsAnalytics.trackPastRewardsListingScreen()
    }

    override fun onDestroy() {
        if (::mDisposableRequestObserver.isInitialized) {
            mDisposableRequestObserver.dispose()
        }
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is inflated into the base class's tertiary view before setupToolbar looks it
        // up by id.
        inflateTertiaryView(LayoutRes.toolbar)
        setupToolbar(getTertiaryView()?.findViewById(IdRes.toolbar))
    }

    override fun createEmptyStateConfig(): Config {
        return Config.Builder()
            .setMessage(StringRes.rewards_label_loyalty_rewards_empty_history)
            .setImage(DrawableRes.ic_sack).build()
    }

    /**
     * Implemented by the host activity; loadData adds items only when the host implements it.
     */
    interface RedeemListener {
        fun onRewardRedeemed(responseBean: RewardRedeemResponseBean)
    }

    companion object {

        fun newInstance(): RewardHistoryFragment = RewardHistoryFragment()
    }
}
