/*
 * Builds one EditText per billing field when the view is created, each filled from
 * viewModel.billingInformation through the field's property reference. Save copies every input's
 * text back into that same object and asks the view model to save it. The view model answers
 * through handleEvents: Hidden returns to the order summary, Loading shows the connection toast,
 * ShowError shows its message, and PinCodesFetched is ignored. The "BILLING_INFO" argument seeds
 * the view model only on first creation, so a recreated fragment keeps what the view model already
 * holds.
 */
package com.dallenia.ecommerce.address.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.address.injection.HiltBillingAddressFragment
import app.common.ResourceText
import app.common.StringText
import app.common2.ToastHelper
import app.databinding7.BillingAddressBinding
import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.order.ui.activities.TAPOrderSummaryActivity
import com.velvovan.app.R
import kotlinx.coroutines.CoroutineScope

/**
 * The order's billing address: the address fields of the account's billing information (new, or
 * the one given to edit); the name, email and phone go with it from the contact details. Once
 * saved, the order summary is shown again with it.
 */
class BillingAddressDetailsFragment :
    HiltBillingAddressFragment<PinCodeEvent, BillingAddressBinding, BillingAddressDetailsViewModel>() {

    /**
     * Inflated on first access of binding, then kept for the fragment's lifetime.
     */
    private val bindingLazy = lazy { BillingAddressBinding.inflate(layoutInflater) }
    override val binding: BillingAddressBinding
        get() = bindingLazy.value

    override val viewModel: BillingAddressDetailsViewModel by viewModels()

    /**
     * The order here fixes both the order of the inputs on screen and the pairing used when
     * saving.
     */
    private val fields = listOf(
        R.string.checkout_billing_address to BillingInformation::address,
        R.string.checkout_billing_sub_district to BillingInformation::subDistrict,
        R.string.checkout_billing_district to BillingInformation::district,
        R.string.checkout_billing_postal_code to BillingInformation::postalCode,
        R.string.checkout_billing_province to BillingInformation::province,
        R.string.checkout_billing_country to BillingInformation::country
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Skipped on recreation so the restored view model's values are not overwritten by the
        // original argument.
        if (savedInstanceState == null) viewModel.setBillingInformation(arguments?.getParcelable("BILLING_INFO"))
        viewModel.fetchContactDetails()
        // inputs is built by mapping fields, so inputs[i] always belongs to fields[i].
        val inputs = fields.map { (hint, field) ->
            EditText(requireContext()).apply {
                setHint(hint)
                setText(field.get(viewModel.billingInformation))
                binding.widgetContainer.addView(this)
            }
        }
        binding.btnSaveNext.setOnClickListener {
            // Zipping the two same-order lists pairs each input with its property, so the second
            // input's text goes to subDistrict. The text is stored untrimmed.
            fields.zip(inputs).forEach { (field, input) -> field.second.set(viewModel.billingInformation, input.text.toString()) }
            viewModel.saveBillingAddress()
        }
    }

    /**
     * The cast is null when another activity hosts the fragment, and then Hidden does nothing.
     */
    override fun handleEvents(event: PinCodeEvent) {
        when (event) {
            is PinCodeEvent.Hidden -> (requireActivity() as? TAPOrderSummaryActivity)?.showSummaryFragment()
            is PinCodeEvent.Loading -> ToastHelper.showToast(requireContext(), getString(R.string.recycler_internet_msg), 1)
            is PinCodeEvent.ShowError -> ToastHelper.showToast(requireContext(), when (val text = event.message) {
                is StringText -> text.string
                is ResourceText -> getString(text.resId)
            }, 2)
            is PinCodeEvent.PinCodesFetched -> Unit
        }
    }

    override fun onObserversReady(scope: CoroutineScope) = Unit

    companion object {
        fun newInstance(billingInfo: BillingInformation?) = BillingAddressDetailsFragment().apply {
            // A null billingInfo is stored as well, and it comes back as null in onViewCreated.
            arguments = Bundle().apply { putParcelable("BILLING_INFO", billingInfo) }
        }
    }
}
