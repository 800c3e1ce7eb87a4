package app.userverification

import app.config.BaseConfig

object PhoneUtils {
    /** The countries of the login screens. */
    val phoneCountryHelper = BaseConfig()
}

/** Analytics of the verification pages. */
object VerificationTracker {
    val tracker get() = this

    fun trackScreenView(screen: String) = verification.Analytics.triggerIgnoredUserEvent(screen)
    fun trackBackConfirmed(source: String) = verification.Analytics.trackDiscardConfirmed(source)
    fun trackBackCancelled(source: String) = verification.Analytics.trackDiscardCancelled(source)
}
