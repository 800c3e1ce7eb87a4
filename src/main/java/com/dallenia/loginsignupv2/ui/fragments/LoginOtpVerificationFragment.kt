/*
 * After the OTP is verified, packs the verified identifier and code into navigation arguments and
 * opens the sign-up destination. viewModel.isMobileAuth() picks between the mobile and email
 * values and sets the auth type to "phone" or "email". It also picks which screen-view name is
 * reported. The other overrides supply fixed analytics and source names and the back behaviour to
 * the base fragment.
 */
package com.dallenia.loginsignupv2.ui.fragments

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.dallenia.loginsignup.R
import otp.OtpVerificationFragment

class LoginOtpVerificationFragment: OtpVerificationFragment() {

    override fun onOtpVerificationSuccess() {
        val bundleArgs = if(viewModel.isMobileAuth()) {
            bundleOf(
                resources.getString(R.string.args_uv_auth_type) to "phone",
                resources.getString(R.string.args_uv_mobile) to viewModel.mobileData.value,
                resources.getString(R.string.args_uv_otp) to viewModel.otp.value
            )
        }else{
            bundleOf(
                resources.getString(R.string.args_uv_auth_type) to "email",
                resources.getString(R.string.args_uv_email) to viewModel.email.value,
                resources.getString(R.string.args_uv_otp) to viewModel.otp.value
            )
        }

        // Navigate to Sign Up Fragment
        val currentDestination = findNavController().currentDestination
        // Navigates only while this fragment is the current destination, because the Navigation
        // component throws if the action cannot be found from another destination. A repeated or
        // late success callback therefore does nothing.
        if (currentDestination != null) {
            if (currentDestination.id == R.id.loginOtpVerificationFragment) {
                findNavController().navigate(
                    R.id.action_loginOtpVerificationFragment_to_signUpFragment, bundleArgs)
            }
        }
    }

    override val analyticsEventName: String
        get() = "loginSignup"

    override val source: String
        get() = "sign-up"

    override val screenViewName: String
        get() = if (viewModel.isMobileAuth()) "Mobile Number OTP Verification" else "Email Address OTP Verification"

    /**
     * Pops a single back-stack entry.
     */
    override fun onNavigateBack() {
        findNavController().popBackStack()
    }

}
