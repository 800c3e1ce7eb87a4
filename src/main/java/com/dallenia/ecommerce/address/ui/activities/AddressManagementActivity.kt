package com.dallenia.ecommerce.address.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.HiltBaseActivity
import app.databinding7.AddressManagementBinding
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.dallenia.ecommerce.address.ui.fragments.SelectShippingAddressFragment
import com.dallenia.ecommerce.address.ui.fragments.ShippingAddressDetailsFragment
import com.dallenia.ecommerce.cart.data.models.CartDataResponse
import com.velvovan.app.R.id as ViewIds
import com.velvovan.app.R.string as StringIds

/**
 * The checkout's address step, opened from the cart with the cart it checks out ("CART_RESPONSE"):
 * the account's shipping addresses (SelectShippingAddressFragment), one picked to go on to the
 * order summary. Adding or editing an address opens the address form, ShippingAddressDetailsFragment,
 * over the list; with no address yet (count 0) the form asks for the contact details too. Once
 * saved, closeFlow goes back to the list, which loads the addresses again.
 */
class AddressManagementActivity : HiltBaseActivity() {

    /** How many addresses the list held when the form was asked for (0: the first address). */
    var addressCount = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first step of the checkout's progress, under the toolbar whose back arrow the list handles.
        val binding = AddressManagementBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.progressView.setStep(1)
        setSupportActionBar(binding.appBar.toolbar)
        title = getString(StringIds.shipping_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                ViewIds.container,
                SelectShippingAddressFragment.newInstance(intent.getParcelableExtra("CART_RESPONSE"))
            ).commit()
        }
    }

    fun editAddress(count: Int, shippingDetails: ShippingDetails) {
        addressCount = count
        showForm(ShippingAddressDetailsFragment.newInstance(count, shippingDetails))
    }

    fun updateAddressCount(count: Int) {
        addressCount = count
        showForm(ShippingAddressDetailsFragment.newInstance(count, null))
    }

    private fun showForm(form: ShippingAddressDetailsFragment) {
        supportFragmentManager.beginTransaction().replace(ViewIds.container, form).addToBackStack(null).commit()
    }

    /** The form saved its address: back to the list, which loads the addresses again. */
    fun closeFlow() {
        supportFragmentManager.popBackStackImmediate()
        (supportFragmentManager.findFragmentById(ViewIds.container) as? SelectShippingAddressFragment)?.viewModel2?.fetchShippingAddress()
    }

    companion object {
        fun createIntent(context: Context, cartResponse: CartDataResponse?): Intent =
            Intent(context, AddressManagementActivity::class.java).putExtra("CART_RESPONSE", cartResponse)
    }
}
