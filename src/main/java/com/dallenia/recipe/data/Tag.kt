/*
 * Holds a tag's label, key, type and two colour strings, each defaulting to an empty string.
 * @Parcelize supplies the Parcelable code and @Json maps the JSON key names.
 */
package com.dallenia.recipe.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Tag(
    @Json(name = "label")
    var label: String? = "",
    @Json(name = "key")
    var key: String? = "",
    @Json(name = "type")
    var type: String? = "",
    @Json(name = "bg_colour")
    var bgColour: String? = "",
    @Json(name = "text_color")
    var textColor: String? = ""
) : Parcelable
