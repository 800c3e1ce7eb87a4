/*
 * Backs the billing-address email step: it supplies the screen, source and title strings the base
 * fragment asks for, and on submit hands the view model's email to the host activity, which must
 * be an AddressDetailsVerificationActivity or the cast fails.
 */
package app.address.injection

import android.app.Activity
import com.dallenia.ecommerce.address.ui.activities.AddressDetailsVerificationActivity
import com.dallenia.ecommerce.address.ui.fragments.AddressEmailVerificationBaseFragment

class EmailVerificationFragment : AddressEmailVerificationBaseFragment() {

    override fun getScreenName(): String {
        return "commerce-billing-address"
    }

    override fun getSourceName(): String {
        return "ecommerce_verification"
    }

    override fun getTitle(): String {
        return "Shopping Email Address Verification"
    }

    override fun submitEmail() {
        val activity = requireActivity() as AddressDetailsVerificationActivity
        // An email that was never entered throws here instead of a null being submitted.
        val email = viewModel.email.value ?: throw IllegalArgumentException("Email can't be null")
        activity.verifyEmail(email)
    }

    override fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }
}
