package app.userverification

import android.content.Context
import com.dallenia.loginsignupv2.validators.CountryCodeHelper
import com.dallenia.userverification.dtos.CountryCode

/** The phone countries a number may be verified for, and whether the page may pick another. */
open class BaseConfig {
    open fun countryCodes(context: Context): List<CountryCode> = CountryCodeHelper.countryCodes(context)

    open fun isPickerEnabled() = true
}

object PhoneUtils {
    /** The countries of the login screens. */
    val phoneCountryHelper = BaseConfig()
}

/** Analytics of the verification pages. */
object EntityMapper {
    val tracker get() = this

    fun trackScreenView(screen: String) = verification.Analytics.triggerIgnoredUserEvent(screen)
    fun trackBackConfirmed(source: String) = verification.Analytics.trackDiscardConfirmed(source)
    fun trackBackCancelled(source: String) = verification.Analytics.trackDiscardCancelled(source)
}
