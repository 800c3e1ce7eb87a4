/*
 * Supplies the email branch of the profile verification screen, with fixed screen and source
 * labels and two ways out of the host activity: cancel on discard, or move on to email
 * verification once this step succeeds.
 */
package app.forms

import android.app.Activity
import com.dallenia.profile.ui.EditProfileVerificationActivity
import com.dallenia.profile.ui.HiltFragmentBase

class ProfileEmailVerificationFragment : HiltFragmentBase() {
    /**
     * The result is set before finish so the launching screen receives RESULT_CANCELED.
     */
    override fun onDiscardConfirmed() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    override fun getScreenName(): String {
        return "User Profile Email Address Verification"
    }

    override fun getSourceScreen(): String {
        return "profile-update"
    }

    override fun getEventSource(): String {
        return "userProfile_verification"
    }

    /**
     * A null email throws IllegalArgumentException instead of opening the next step, and the cast
     * throws if the host is not EditProfileVerificationActivity.
     */
    override fun onVerificationSuccess() {
        (requireActivity() as EditProfileVerificationActivity).showEmailVerification(
            viewModel.getEmail().value ?: throw IllegalArgumentException("Email can't be null")
        )
    }
}
