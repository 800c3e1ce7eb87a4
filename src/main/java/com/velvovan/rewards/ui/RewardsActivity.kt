/*
 * Hosts the rewards pages in one container. onCreate places the first page: the detail when the
 * intent asks for it, otherwise the list. Later pages are pushed onto the back stack by show.
 * onRedeemRequested sends the redeem request on the io scheduler and handles the reply on the main
 * thread. A successful reply stores the returned balance, sends analytics and shows the coupon. If
 * the fragment manager has already saved its state, the coupon is parked in pendingRedeemed and
 * shown from onPostResume. Every request is held in disposables until onDestroy.
 */
package com.velvovan.rewards.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common2.ToastHelper
import app.forms.BaseActivity
import app.log.Logger
import app.network.MoshiProvider
import app.network.RetrofitFactory
import app.prefs.TickledPrefs
import app.res.RewardsAnalytics
import com.dallenia.utils.network.Rewards
import com.velvovan.app.R
import com.velvovan.rewards.data.dtos.LoyaltyRewardBean
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean
import com.velvovan.rewards.endpoint.RewardsEndPoint
import core.CoreApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Hosts the rewards (screen 7): the list, or a reward's detail when "page_name" is "details_page"
 * with "extra_reward_id". A reward's redeem button asks for confirmation, and a redeemed reward's
 * coupon is shown over the list.
 */
class RewardsActivity : BaseActivity(), RewardListFragment.RewardClickListener,
    RewardDialogFragment.RewardDialogListener, RewardHistoryFragment.RedeemListener {

    /**
     * Holds every redeem subscription so that onDestroy can clear them and no reply reaches a
     * destroyed activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds a reply that arrived after state was saved, because committing a fragment transaction
     * then throws IllegalStateException; onPostResume shows it once.
     */
    private var pendingRedeemed: RewardRedeemResponseBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Runs only on a first creation; after recreation the fragment manager restores the page
        // itself, and replacing it again would discard that restored page.
        if (savedInstanceState == null) {
            val fromNotification = intent.getBooleanExtra("KEY_IS_FROM_NOTIFICATIONS", false)
            val fragment = if (intent.getStringExtra("page_name") == "details_page")
                // Without "extra_reward_id" the detail gets id 0, and no reward object is passed.
                RewardDetailFragment.newInstance(intent.getIntExtra("extra_reward_id", 0), null, null, fromNotification)
            else RewardListFragment.newInstance(fromNotification)
            // No back stack entry is added, so back from the first page leaves the activity.
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    private fun show(fragment: Fragment) {
        // Each pushed page goes on the back stack, so back returns to the page before it.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit()
    }

    override fun onRewardClick(reward: LoyaltyRewardBean, rewards: Rewards?) {
        // Passes id 0 together with the reward object, unlike the notification path, which passes
        // only an id.
        show(RewardDetailFragment.newInstance(0, reward, rewards, false))
    }

    override fun onRewardActionClick(reward: LoyaltyRewardBean, rewards: Rewards?, view: View, entrance: String) {
        // Shows the confirmation dialog over the current page under the tag "reward_dialog" rather
        // than replacing the page.
        RewardDialogFragment.newInstance(reward, rewards).show(supportFragmentManager, "reward_dialog")
    }

    /** Redeems the reward; its coupon is shown and the account's new balance kept. */
    override fun onRedeemRequested(id: String, reward: LoyaltyRewardBean) {
        val params = hashMapOf<String?, String?>("reward_id" to id)
        disposables.add(RetrofitFactory.getRetrofit().create(RewardsEndPoint::class.java).redeemCoupon(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                reward.progressBarVisibility.set(View.GONE)
                // A reply without data stops here with the spinner hidden; no coupon is shown and
                // nothing is stored.
                val redeemed = response.data ?: return@subscribe
                redeemed.rewards?.let {
                    // The new balance is written to prefs as Moshi JSON only when the reply
                    // carries one.
                    TickledPrefs.setRewards(this, MoshiProvider.moshi.adapter(Rewards::class.java).toJson(it))
                }
                RewardsAnalytics.trackPointsRewardRedeemed(reward.id, reward.type)
                RewardsAnalytics.trackRedemptionSuccess(reward, TickledPrefs.getUserCountry(this))
                // Checked because onRewardRedeemed commits a fragment transaction, which is not
                // allowed after state is saved.
                if (supportFragmentManager.isStateSaved) pendingRedeemed = redeemed else onRewardRedeemed(redeemed)
            }, { error ->
                Logger.error("RewardsActivity", "Failed to redeem reward $id", error)
                reward.progressBarVisibility.set(View.GONE)
                // On failure the redeem button comes back so the user can try again.
                reward.redeemButtonVisibility.set(View.VISIBLE)
                ToastHelper.showToast(this, getString(R.string.recycler_something_went_wrong), 2)
            }))
    }

    override fun onPostResume() {
        super.onPostResume()
        pendingRedeemed?.let {
            // Cleared before showing, so each parked reply is shown exactly once.
            pendingRedeemed = null
            onRewardRedeemed(it)
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onEditProfileRequested() {
        // Opens screen 15 from CoreApp's table; the cast throws if the application does not
        // implement CoreApp.
        startActivity((application as CoreApp).getScreenIntent(15))
    }

    override fun onRewardRedeemed(responseBean: RewardRedeemResponseBean) {
        show(RedeemedRewardDetailFragment.newInstance(responseBean))
    }
}
