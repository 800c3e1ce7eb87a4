package app.config

import android.content.Context
import com.dallenia.loginsignupv2.validators.CountryCodeHelper
import com.dallenia.userverification.dtos.CountryCode

/** The phone countries a number may be verified for, and whether the page may pick another. */
open class BaseConfig {
    /** The name this set of countries goes by. */
    open fun getConfigName() = "mobile_otp_config"

    open fun countryCodes(context: Context): List<CountryCode> = CountryCodeHelper.countryCodes(context)

    open fun isPickerEnabled() = true
}
