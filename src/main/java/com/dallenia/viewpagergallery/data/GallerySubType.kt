/*
 * Holds one gallery sub-type entry, mapped to JSON keys by Moshi's @Json and to Realtime Database
 * fields by Firebase's @PropertyName on the getters and setters, with Parcelable support. Only
 * selectedLabel is non-null, and every property defaults to an empty string.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.database.PropertyName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class GallerySubType(
        @Json(name = "label")
        val label: String? = "",
        @Json(name = "selected_label")
        @get:PropertyName("selected_label")
        @set:PropertyName("selected_label")
        var selectedLabel: String = "",
        @Json(name = "sub_type")
        @get:PropertyName("sub_type")
        @set:PropertyName("sub_type")
        var subType: String? = ""
) : Parcelable
