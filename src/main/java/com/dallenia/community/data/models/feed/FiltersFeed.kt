/*
 * Filter feed entry with a required title and optional filters that reports its type through
 * FeedType.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.responses.FilterResponse

@Keep
@JsonClass(generateAdapter = true)
data class FiltersFeed(
  @Json(name = "title") var title: String,
  @Json(name = "filters") var filters: List<FilterResponse>? = null
) : FeedType {
  /**
   * Declared outside the constructor, so equals, hashCode, copy and the JSON adapter all ignore
   * it.
   */
  var type: String? = null
    private set

	override fun type(): String {
    return type?: ""
	}
}
