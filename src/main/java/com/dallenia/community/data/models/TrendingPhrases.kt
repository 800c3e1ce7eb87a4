/*
 * Holds a title and a trending flag, mapped from JSON keys is_trending and title, defaulting to
 * false and empty.
 */
package com.dallenia.community.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrendingPhrases(

		@Json(name = "is_trending")
		val isTrending: Boolean = false,

		@Json(name = "title")
		val title: String? = ""
)
