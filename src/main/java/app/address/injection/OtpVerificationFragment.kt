/*
 * Ends the OTP step of the billing-address flow and reports back to the activity that started it.
 * On success, the verified mobile data or email is returned as an extra under a key read from
 * string resources. Cancelling returns RESULT_CANCELED with no data.
 */
package app.address.injection

import android.app.Activity
import android.content.Intent
import com.velvovan.app.R.string as AppStrings

class OtpVerificationFragment : HiltOtpVerificationFragment() {

    override fun onVerificationSuccess() {
        val intent = Intent()
        // The same isMobileAuth check picks the analytics screen name below, so the returned extra
        // and the screen name always match.
        if (viewModel.isMobileAuth()) {
            intent.putExtra(resources.getString(AppStrings.args_uv_mobile), viewModel.mobileData.value)
        } else {
            intent.putExtra(resources.getString(AppStrings.args_uv_email), viewModel.email.value)
        }

        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun onCancelVerification() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun getOtpTarget(): String {
        return "ecommerce_verification"
    }

    override fun getAnalyticsScreen(): String {
        return if (viewModel.isMobileAuth()) "Shopping Mobile Number OTP Verification"
            else "Shopping Email Address OTP Verification"
    }

    override fun getOtpFlowType(): String {
        return "commerce-billing-address"
    }
}
