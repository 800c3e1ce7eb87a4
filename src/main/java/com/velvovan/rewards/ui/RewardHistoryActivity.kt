/*
 * Hosts RewardHistoryFragment in the base container. When that fragment reports a redeemed reward,
 * it swaps in a RedeemedRewardDetailFragment for that response.
 */
package com.velvovan.rewards.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R
import com.velvovan.rewards.data.dtos.RewardRedeemResponseBean

/** Hosts the rewards the account redeemed (screen 33); a redeemed reward opens its coupon. */
class RewardHistoryActivity : BaseActivity(), RewardHistoryFragment.RedeemListener {

    companion object {
        fun open(context: Context) = context.startActivity(Intent(context, RewardHistoryActivity::class.java))

        /**
         * Does exactly what open does.
         */
        fun start(context: Context) = open(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Only a fresh start adds the list, because after recreation the restored fragment is
        // already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, RewardHistoryFragment.newInstance()).commit()
        }
    }

    override fun onRewardRedeemed(responseBean: RewardRedeemResponseBean) {
        // Adding the swap to the back stack lets Back return from the coupon to the history list.
        supportFragmentManager.beginTransaction().replace(R.id.container, RedeemedRewardDetailFragment.newInstance(responseBean))
            .addToBackStack(null).commit()
    }
}
