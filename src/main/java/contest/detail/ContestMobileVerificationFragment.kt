/*
 * Specializes the shared mobile number verification screen for contests: cancelling closes the
 * host activity with RESULT_CANCELED, and submitting passes the mobile auth data to the hosting
 * ContestVerificationActivity.
 */
package contest.detail

import android.app.Activity
import com.dallenia.contest.ui.activities.ContestVerificationActivity

class ContestMobileVerificationFragment : AbstractMobileVerificationFragment() {

    override fun getTitle() = "Contest Mobile Number Verification"

    override fun getCategory() = "contest"

    override fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun submitMobile() {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val contestVerificationActivity = (requireActivity() as ContestVerificationActivity)
        // Null auth data throws rather than being ignored.
        viewModel.mobileAuthData.value?.let {
            contestVerificationActivity.showPhoneVerification(it)
        } ?: throw IllegalArgumentException("Mobile Auth Data can't be null")
    }

    override fun getScreenName() = "contest_verification"

}
