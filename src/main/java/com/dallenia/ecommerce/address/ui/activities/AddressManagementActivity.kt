package com.dallenia.ecommerce.address.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.HiltBaseActivity
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.velvovan.app.R.layout as LayoutIds

/**
 * The checkout's address step, opened from the cart with the cart it checks out ("CART_RESPONSE").
 * Its pages (SelectShippingAddressFragment, ShippingAddressDetailsFragment) are not in the app yet.
 */
class AddressManagementActivity : HiltBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_base)
    }

    companion object {
        fun createIntent(context: Context, cartResponse: CartDataResponse?): Intent =
            Intent(context, AddressManagementActivity::class.java).putExtra("CART_RESPONSE", cartResponse)
    }
}
