/*
 * Screen that hosts the order details fragment for one order. createIntent stores the order id as
 * an extra, and onCreate reads it back and hands it to OrderDetailsFragment.
 */
package com.dallenia.ecommerce.order.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.beginTransaction
import com.velvovan.app.R.anim as AnimIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import order.injection.OrderDetailsActivityBase
import app.orderdetails.OrderDetailsFragment

class TAPOrderDetailsActivity : OrderDetailsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
        // The four animations cover enter, exit, pop-enter and pop-exit in that order. A missing
        // or null "order_id" extra reaches the fragment as null.
        beginTransaction(this).setCustomAnimations(
            AnimIds.anim_enter_from_right,
            AnimIds.anim_exit_to_left,
            AnimIds.anim_enter_from_left,
            AnimIds.anim_exit_to_right
        ).replace(
            ViewIds.container, OrderDetailsFragment.newInstance(
                intent.extras?.getString("order_id")
            )
        ).commit()
    }

    companion object {
        /**
         * The "order_id" key here must match the key read in onCreate.
         */
        fun createIntent(context: Context, orderId: String?): Intent {
            val intent = Intent(context, TAPOrderDetailsActivity::class.java)
            intent.putExtra("order_id", orderId)
            return intent
        }
    }
}
