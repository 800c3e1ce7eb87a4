/*
 * Holds a checklist's total count, marked count and label, all nullable and defaulting to null,
 * read from snake_case JSON keys and passable as a Parcelable.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class ChecklistData(
    @Json(name = "total_count")
    var totalCount: Int? = null,

    @Json(name = "marked_count")
    var markedCount: Int? = null,

    @Json(name = "label")
    var label: String? = null,


    ):Parcelable
