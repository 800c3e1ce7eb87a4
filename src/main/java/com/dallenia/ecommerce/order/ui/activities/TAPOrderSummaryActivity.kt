/*
 * Hosts the order summary step of checkout. It sets up the toolbar and the progress indicator,
 * then shows the summary fragment built from the shipping address and cart response passed in the
 * intent. The fragments call back into the activity to switch screens. showBillingFragment pushes
 * the billing address screen onto the back stack. showSummaryFragment clears that stack and puts a
 * fresh summary back. closeScreen finishes the activity.
 */
package com.dallenia.ecommerce.order.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import animation.beginTransaction
import com.velvovan.app.R.anim as AnimIds
import com.velvovan.app.R.string as AppStrings
import app.cart.DrawableIds
import app.cart.EcommerceAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.ecommerce.address.ui.fragments.BillingAddressDetailsFragment
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.dallenia.ecommerce.order.ui.viewholders.widget.CheckoutFlowProgressView
import order.injection.OrderSummaryActivityBase
import app.orderdetails.OrderSummaryFragment

class TAPOrderSummaryActivity : OrderSummaryActivityBase() {

    private var toolbar: Toolbar? = null
    /**
     * Left public so other code can update the checkout step indicator; it stays null if the
     * layout has no such view.
     */
    var progressView: CheckoutFlowProgressView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_order_summary)
        toolbar = findViewById(ViewIds.toolbar)
        progressView = findViewById(ViewIds.checkoutFlowProgressView)
        // Marks step 2 of the checkout flow in the indicator.
        progressView?.setStep(2)
        toolbar?.let {
            setSupportActionBar(it)
            title = getString(AppStrings.cart_order_summary)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)

        }
        // Both extras are read as Parcelables under the keys createIntent writes. A missing extra
        // reaches the fragment as null.
        beginTransaction(this).setCustomAnimations(
            AnimIds.anim_enter_from_right,
            AnimIds.anim_exit_to_left,
            AnimIds.anim_enter_from_left,
            AnimIds.anim_exit_to_right
        ).replace(
            ViewIds.container, OrderSummaryFragment.newInstance(
                intent.extras?.getParcelable("SHIPPING_ADDRESS"),
                intent.extras?.getParcelable("CART_RESPONSE")
            )
        ).commit()
    }

    /**
     * Routing the toolbar back arrow to onBackPressed first pops a back-stacked fragment, such as
     * billing, and only finishes the activity when the stack is empty.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view is tracked again when the user comes back from another
        // screen.
        EcommerceAnalytics.trackOrderSummaryView()
    }

    fun closeScreen() {
        finish()
    }

    /**
     * The loop bound is read once, and each popBackStack call queues the removal of one entry.
     * With 2 entries, two pops are queued and the stack ends up empty.
     */
    fun clearFragmentBackStack() {
        for (i in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * Rebuilds the summary fragment from the original intent extras, without animations, after all
     * back-stacked screens are dropped.
     */
    fun showSummaryFragment() {
        clearFragmentBackStack()
        beginTransaction(this).replace(
            ViewIds.container, OrderSummaryFragment.newInstance(
                intent.extras?.getParcelable("SHIPPING_ADDRESS"),
                intent.extras?.getParcelable("CART_RESPONSE")
            )
        ).commit()
    }

    /**
     * Added to the back stack, so back or the up arrow returns to the summary fragment.
     */
    fun showBillingFragment(billingInfo: BillingInformation?) {
        beginTransaction(this).replace(
            ViewIds.container, BillingAddressDetailsFragment.newInstance(
                billingInfo
            )
        )
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /**
         * The extra keys written here must match those read in onCreate and in
         * showSummaryFragment.
         */
        fun createIntent(
            context: Context,
            selectedShippingAddress: ShippingDetails,
            response: CartDataResponse?
        ): Intent {
            val intent = Intent(context, TAPOrderSummaryActivity::class.java)
            intent.putExtra("SHIPPING_ADDRESS", selectedShippingAddress)
                .putExtra("CART_RESPONSE", response)
            return intent
        }
    }
}
