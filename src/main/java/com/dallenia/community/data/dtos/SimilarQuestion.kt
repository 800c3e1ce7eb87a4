/*
 * Holds one similar-question entry read from JSON. @Json maps each property to its snake_case or
 * lower-case key. Every property has a default, so any key missing from the input gives 0 or null.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SimilarQuestion(
    @Json(name = "id")
    var id: Int = 0,
    @Json(name = "group")
    var group: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "answer")
    var answer: String? = null,
    @Json(name = "most_relevant")
    var mostRelevant: String? = null,
    @Json(name = "most_relevant_text")
    var mostRelevantText: String? = null,
    @Json(name = "reply_count")
    var replyCount: Int = 0,
    @Json(name = "like_count")
    var likeCount: Int = 0,
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "fullname")
    var fullName: String? = null,
    @Json(name = "user_id")
    var userId: String? = null,
    @Json(name = "user_slug")
    var userSlug: String? = null,
    @Json(name = "user_image")
    var userImage: String? = null,
    @Json(name = "user_tagline")
    var userTagline: String? = null,
    @Json(name = "share_url")
    var shareUrl: String? = null,
    @Json(name = "url")
    var url: String? = null,
    @Json(name = "slug")
    var slug: String? = null
)
