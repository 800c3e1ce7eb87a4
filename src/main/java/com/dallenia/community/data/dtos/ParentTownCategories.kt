/*
 * Holds the optional suggested_groups list, which is null when the JSON omits it.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.profile.data.dtos.ParentTownGroup

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownCategories(
    @Json(name = "suggested_groups") val suggestedGroups: List<ParentTownGroup>? = null
)
