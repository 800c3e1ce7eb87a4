/*
 * Parcelable dropdown payload mapped by Moshi: a key, a label and an optional list of country
 * options from the JSON "value" field.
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
data class CountryDropDownListResponse(
    @Json(name = "key") val key: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "value") var valueList: List<CountryOptionKeyValue>? = null
) : Parcelable
