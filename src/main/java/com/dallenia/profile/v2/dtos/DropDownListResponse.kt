/*
 * Parcelable dropdown payload mapped by Moshi: key, label and an optional OptionKeyValue list from
 * the JSON "value" field, null unless supplied.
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
data class DropDownListResponse(
    @Json(name = "key") val key: String?,
    @Json(name = "label") val label: String?,
    @Json(name = "value") var valueList: List<OptionKeyValue>? = null
) : Parcelable
