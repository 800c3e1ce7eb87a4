/*
 * Screen that hosts the order history list. It loads the remote config defaults, inflates its
 * layout and places a new OrderHistoryFragment in the container, with slide animations.
 */
package com.dallenia.ecommerce.order.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.beginTransaction
import com.velvovan.app.R.anim as AnimIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.xml as XmlIds
import com.velvovan.app.R.id as ViewIds
import com.dallenia.ecommerce.order.ui.fragments.OrderHistoryFragment
import order.injection.OrderHistoryActivityBase

class TAPOrderHistoryActivity : OrderHistoryActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The contact note is a remote config value; its default is there when opened without the home.
        remoteConfig.setDefaultsAsync(XmlIds.remote_config_defaults)
        setContentView(LayoutIds.activity_tap_order_history)
        // The defaults are set before the fragment is attached, so the fragment can read them when
        // it first starts.
        beginTransaction(this).setCustomAnimations(
            AnimIds.anim_enter_from_right,
            AnimIds.anim_exit_to_left,
            AnimIds.anim_enter_from_left,
            AnimIds.anim_exit_to_right
        ).replace(
            ViewIds.container,
            OrderHistoryFragment()
        ).commit()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, TAPOrderHistoryActivity::class.java)
        }
    }

}
