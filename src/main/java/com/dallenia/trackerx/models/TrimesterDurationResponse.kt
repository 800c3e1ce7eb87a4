/*
 * Nullable model read from snake_case JSON keys through a Moshi-generated adapter and made
 * Parcelable by @Parcelize. isDueDateEditable defaults to false when the key is absent.
 */
package com.dallenia.trackerx.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class TrimesterDurationResponse(
    @Json(name = "title")
    var title: String? = null,

    @Json(name = "days_left")
    var daysLeft: String? = null,

    @Json(name = "due_date")
    var dueDate: String? = null,

    @Json(name = "is_due_date_editable")
    var isDueDateEditable :Boolean? = false
) : Parcelable
