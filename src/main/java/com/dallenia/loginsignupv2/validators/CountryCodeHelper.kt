package com.dallenia.loginsignupv2.validators

import android.content.Context
import com.dallenia.loginsignup.R
import com.dallenia.userverification.dtos.CountryCode
import app.prefs.CountryCodeHelper as UserCountry

object CountryCodeHelper {

    /** The countries of R.array.login_country_codes, each "iso|isd|name|min digits|max digits". */
    fun countryCodes(context: Context): List<CountryCode> =
        context.resources.getStringArray(R.array.login_country_codes).map {
            val (iso, isd, name, min, max) = it.split("|")
            CountryCode(iso, isd, mapOf("en" to name), min.toInt(), max.toInt(), "")
        }

    /** The user's country when it is listed, otherwise the first listed. */
    fun defaultCountryCode(context: Context): CountryCode {
        val codes = countryCodes(context)
        val country = UserCountry.getCountryCode(context)
        return codes.firstOrNull { it.countryCode.equals(country, true) } ?: codes.first()
    }
}
