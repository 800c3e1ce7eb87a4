package contest.detail

import android.app.Activity
import android.content.Intent
import contest.R
import app.emailverify.ui.AbstractOtpVerificationFragment

/**
 * Ends the host activity with a result, so the caller learns whether OTP verification succeeded.
 */
class ContestOtpFragment : AbstractOtpVerificationFragment() {

    override fun onCancelVerification() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onVerificationSuccess() {
        val intent = Intent()
        // The result carries either the mobile auth data or the email, under a key taken from
        // string resources, depending on which was verified.
        if (viewModel.isMobile()) {
            intent.putExtra(resources.getString(R.string.args_uv_mobile), viewModel.mobileAuthData.value)
        } else {
            intent.putExtra(resources.getString(R.string.args_uv_email), viewModel.email.value)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override fun getOtpTarget() = "contest_verification"

    override fun getOtpFlowType() = "contest"

    override fun getAnalyticsScreen() =
        if (viewModel.isMobile()) "Contest Mobile Number OTP Verification" else "Contest Email Address OTP Verification"

}
