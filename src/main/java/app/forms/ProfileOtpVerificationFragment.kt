/*
 * Ends the OTP step of profile verification by closing the host activity, either as cancelled on
 * discard or as OK with the verified mobile data or email attached, depending on isMobileAuth().
 */
package app.forms

import android.app.Activity
import android.content.Intent
import com.velvovan.app.R.string as ArgumentStringIds

class ProfileOtpVerificationFragment : ProfileOtpVerificationBaseFragment() {
    override fun onDiscardConfirmed() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun getScreenName(): String {
        // One screen serves both channels, so the reported name follows isMobileAuth().
        if (viewModel.isMobileAuth()) {
            return "User Profile Mobile Number OTP Verification"
        }
        return "User Profile Email Address OTP Verification"
    }

    override fun getFlowSource(): String {
        return "profile-update"
    }

    override fun getEventSource(): String {
        return "userProfile_verification"
    }

    override fun onVerificationSuccess() {
        // The extra key comes from string resources, and only one extra is attached, chosen by
        // isMobileAuth(); its value is whatever the LiveData holds at this moment.
        requireActivity().setResult(Activity.RESULT_OK,
            Intent().apply {
                if (viewModel.isMobileAuth()) {
                    putExtra(resources.getString(ArgumentStringIds.args_uv_mobile), viewModel.mobileData.value)
                } else {
                    putExtra(resources.getString(ArgumentStringIds.args_uv_email), viewModel.email.value)
                }
            })
        // finish runs after setResult so the OK result and its extra reach the caller.
        requireActivity().finish()
    }
}
