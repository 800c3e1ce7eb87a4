/*
 * Provides a billing-information row whose checkbox, change/add buttons and address text are wired
 * up through data-binding adapters in the companion object. Checkbox changes go to checkedListener
 * and flip checkedState. Button taps log an analytics event and then hand billingInfo to
 * addressListener. The address text is built by AddressFormatter.
 */
package app.cart.row

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableBoolean
import app.cart.AddressFormatter
import app.cart.EcommerceAnalytics
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.id as ViewIds
import base.BaseRowItem
import com.google.android.material.checkbox.MaterialCheckBox
import com.dallenia.ecommerce.address.models.BillingInformation

class BillingInfoRow(
    val sameAsShipping: Boolean,
    val billingInfo: BillingInformation?,
    val addressListener: AddressChangeListener?,
    val checkedListener: CheckedChangeListener?
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_order_billing_info

    /**
     * Holds the opposite of the checkbox: it is set to !isChecked on each change, so it is true
     * while the box is unchecked.
     */
    val checkedState = ObservableBoolean(false)

    interface AddressChangeListener {
        fun onChangeAddress(billingInformation: BillingInformation?)
    }

    interface CheckedChangeListener {
        fun onCheckedChanged(isChecked: Boolean?)
    }

    fun onClick(view: View) {
        // The change-address button logs a change event, and any other view that routes its click
        // here logs an add event.
        if (view.id == ViewIds.btn_change_address) EcommerceAnalytics.trackChangeBillingInfo() else EcommerceAnalytics.trackAddBillingInfo()
        addressListener?.onChangeAddress(billingInfo)
    }

    companion object {

        @JvmStatic
        fun bindCheckBox(view: MaterialCheckBox, viewHolder: BillingInfoRow) {
            view.setOnCheckedChangeListener { _, isChecked ->
                viewHolder.checkedState.set(!isChecked)
                // Listeners are called only on later changes, because the checkbox listener is
                // installed at bind time and the box's current state is not reported.
                viewHolder.checkedListener?.onCheckedChanged(isChecked)
            }
        }

        @JvmStatic
        fun bindButtonEnabled(button: Button, enabled: Boolean) {
            button.apply {
                isClickable = enabled
                isEnabled = enabled
            }
        }

        @JvmStatic
        fun bindAddressText(textView: AppCompatTextView, viewHolder: BillingInfoRow) {
            textView.text = AddressFormatter.formatBillingAddress(viewHolder.billingInfo)
        }
    }
}
