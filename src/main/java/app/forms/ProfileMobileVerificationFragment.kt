/*
 * Mobile counterpart of the email verification screen: going back cancels and closes the host
 * activity, and going forward passes the current mobile auth data to the host's phone verification
 * step.
 */
package app.forms

import android.app.Activity
import com.dallenia.profile.ui.EditProfileVerificationActivity
import com.dallenia.profile.ui.HiltAttachableFragmentBase

class ProfileMobileVerificationFragment : HiltAttachableFragmentBase() {
    /**
     * setResult must come before finish so the caller sees RESULT_CANCELED.
     */
    override fun onBackConfirmed() {
        requireActivity().setResult(Activity.RESULT_CANCELED)
        requireActivity().finish()
    }

    /**
     * Null mobile auth data throws IllegalArgumentException, and the cast fails unless the host is
     * EditProfileVerificationActivity.
     */
    override fun onNavigateNext() {
        (requireActivity() as EditProfileVerificationActivity).showPhoneVerification(
            viewModel.getMobileAuthData().value?:throw IllegalArgumentException("Mobile Auth Data can't be null")
        )
    }

    override fun getScreenName(): String {
        return "User Profile Mobile Number Verification"
    }

    override fun getFlowSource(): String {
        return "profile-update"
    }

    override fun getAnalyticsSource(): String {
        return "userProfile_verification"
    }
}
