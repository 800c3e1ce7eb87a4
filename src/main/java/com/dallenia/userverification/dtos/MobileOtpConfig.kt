/*
 * Pairs the list of country entries with the mobile_otp_enabled_countries value, which is kept as
 * one raw string.
 */
package com.dallenia.userverification.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MobileOtpConfig(
        @Json(name = "countries") val countries:List<CountryCode>,
        @Json(name = "mobile_otp_enabled_countries") val otpEnableCountries:String
)
