/*
 * Finishes the shared OTP verification flow for contests by closing the host activity with a
 * result. Going back returns RESULT_CANCELED. On success it returns RESULT_OK with the verified
 * mobile data or email, depending on which kind of auth the view model holds.
 */
package contest.detail

import android.app.Activity
import android.content.Intent
import contest.R
import otp.OtpVerificationFragment

class ContestOtpFragment : OtpVerificationFragment() {

    override fun onNavigateBack() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun onOtpVerificationSuccess() {
        val intent = Intent()
        // Only one extra is set: the mobile data for mobile auth, otherwise the email, under the
        // key given by the matching string resource.
        if (viewModel.isMobileAuth()) {
            intent.putExtra(resources.getString(R.string.args_uv_mobile), viewModel.mobileData.value)
        } else {
            intent.putExtra(resources.getString(R.string.args_uv_email), viewModel.email.value)
        }
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    override val source get() = "contest_verification"

    override val analyticsEventName get() = "contest"

    override val screenViewName get() =
        if (viewModel.isMobileAuth()) "Contest Mobile Number OTP Verification" else "Contest Email Address OTP Verification"

}
