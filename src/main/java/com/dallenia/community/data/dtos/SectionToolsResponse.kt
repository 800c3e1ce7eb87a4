/*
 * Parcelable Moshi DTO holding a section title, an image string and a tool list, all nullable and
 * defaulting to null, read from snake_case JSON keys and kept from code shrinking.
 */
package com.dallenia.community.data.dtos

import android.os.Parcelable
import androidx.annotation.Keep
import app.engine.database.tools.ToolEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class SectionToolsResponse(
    @Json(name = "section_title") var sectionTitle: String? = null,
    @Json(name = "image") var image: String? = null,
    @Json(name = "tools") var tools: List<ToolEntity>? = null
) : Parcelable
