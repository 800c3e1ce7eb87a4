package com.dallenia.activities.data.entities

import android.os.Parcelable
import androidx.annotation.Keep
import be.Json
import be.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * activityEntity is nullable, so a response without "activity" still parses.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class ActivityDetailsEntity(
    @Json(name = "activity") val activityEntity: ActivityEntity?
) : Parcelable
