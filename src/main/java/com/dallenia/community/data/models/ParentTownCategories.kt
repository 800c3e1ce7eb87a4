/*
 * Holds the optional suggested_groups list from JSON, which stays null when that name is absent.
 */
package com.dallenia.community.data.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.onboardingx.data.entities.ParentTownGroup

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownCategories(
    @Json(name = "suggested_groups") val suggestedGroups: List<ParentTownGroup>? = null,
)
