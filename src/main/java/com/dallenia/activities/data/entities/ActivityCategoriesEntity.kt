/*
 * Holds the categories, activities and filters lists from one JSON object, where any list or
 * element may be null; it is Parcelable so it can cross Android bundles.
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
data class ActivityCategoriesEntity(
    @Json(name = "categories") val categoryEntities: List<CategoryEntity?>?,
    @Json(name = "activities") val activityEntity: List<ActivityEntity?>?,
    @Json(name = "filters") val filtersEntity: List<FiltersEntity?>?
) : Parcelable
