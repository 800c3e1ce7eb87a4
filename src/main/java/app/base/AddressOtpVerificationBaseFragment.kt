package app.base

import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import otp.OtpVerificationFragment

/**
 * The shop's code page: the OTP page under the names its subclass gives (target, flow type,
 * analytics screen, cancel and success), injected by its Hilt subclass.
 */
abstract class AddressOtpVerificationBaseFragment : OtpVerificationFragment(), GeneratedComponentManagerHolder {
    private val components by lazy { FragmentComponentManager(this) }

    override fun componentManager(): GeneratedComponentManager<*> = components

    override fun generatedComponent(): Any = components.generatedComponent()

    abstract fun getOtpTarget(): String
    abstract fun getOtpFlowType(): String
    abstract fun getAnalyticsScreen(): String
    abstract fun onCancelVerification()
    abstract fun onVerificationSuccess()

    /** Member injection; the Hilt subclass does it on attach. */
    open fun injectIfNeeded() {}

    override val analyticsEventName get() = getOtpFlowType()
    override val source get() = getOtpTarget()
    override val screenViewName get() = getAnalyticsScreen()

    override fun onOtpVerificationSuccess() = onVerificationSuccess()
    override fun onNavigateBack() = onCancelVerification()
}
