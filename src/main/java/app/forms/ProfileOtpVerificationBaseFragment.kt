package app.forms

import otp.OtpVerificationFragment

/**
 * The code page of the profile's email and phone verification: the OTP page under the names its
 * subclass gives (screen name, flow and event source, discard and success).
 */
abstract class ProfileOtpVerificationBaseFragment : OtpVerificationFragment() {
    abstract fun getScreenName(): String
    abstract fun getFlowSource(): String
    abstract fun getEventSource(): String
    abstract fun onDiscardConfirmed()
    abstract fun onVerificationSuccess()

    override val analyticsEventName get() = getFlowSource()
    override val source get() = getEventSource()
    override val screenViewName get() = getScreenName()

    override fun onOtpVerificationSuccess() = onVerificationSuccess()
    override fun onNavigateBack() = onDiscardConfirmed()
}
