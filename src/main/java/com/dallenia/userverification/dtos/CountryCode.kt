/*
 * Describes one country's dialling entry read from JSON: its codes, a string-to-string map of
 * display names, the allowed range of mobile digit counts and a flag image link.
 */
package com.dallenia.userverification.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CountryCode(
        @Json(name = "country_code") val countryCode:String,
        @Json(name = "isd_code") val isdCode:String,
        @Json(name = "display_name") val displayName:Map<String,String>,
        @Json(name = "min_mobile_digit_count") val minDigits:Int,
        @Json(name = "max_mobile_digit_count") val maxDigits:Int,
        @Json(name = "flag_url") val flagUrl:String

)
