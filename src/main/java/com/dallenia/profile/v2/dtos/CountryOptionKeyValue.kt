/*
 * Parcelable country option mapped by Moshi from snake_case JSON names; every property has a
 * default, so absent fields become null, "in" for the ISO code, 1 and 12.
 */
package com.dallenia.profile.v2.dtos

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class CountryOptionKeyValue(
    @Json(name = "option_key") var optionKey: String? = null,
    @Json(name = "option_value") var optionValue: String? = null,
    @Json(name = "option_iso_code") var optionIsoCode: String? = "in",
    @Json(name = "min_length") var minLength: Int = 1,
    @Json(name = "max_length") var maxLength: Int = 12,
) : Parcelable
