/*
 * Wraps the single activity object found under the "activity" key of a JSON object. The value may
 * be null, and the wrapper travels as a Parcelable.
 */
package com.dallenia.activities.data.entities

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class ActivityDetailsEntity(
    @Json(name = "activity") val activityEntity: ActivityEntity?
) : Parcelable
