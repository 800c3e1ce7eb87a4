/*
 * Specializes the shared email verification screen for contests: cancelling closes the host
 * activity with RESULT_CANCELED, and submitting hands the entered email to the hosting
 * ContestVerificationActivity.
 */
package contest.detail

import android.app.Activity
import com.dallenia.contest.ui.activities.ContestVerificationActivity

class ContestEmailVerificationFragment : AbstractEmailVerificationFragment() {

    override fun getTitle() = "Contest Email Address Verification"

    override fun getCategory() = "contest"

    override fun finishWithCancel() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun submitEmail() {
        // The cast throws ClassCastException if any other activity hosts this fragment.
        val contestVerificationActivity = (requireActivity() as ContestVerificationActivity)
        // A null email throws rather than being ignored.
        viewModel.email.value?.let {
            contestVerificationActivity.showEmailVerification(it)
        } ?: throw IllegalArgumentException("Email can't be null")
    }

    override fun getScreenName() = "contest_verification"

}
