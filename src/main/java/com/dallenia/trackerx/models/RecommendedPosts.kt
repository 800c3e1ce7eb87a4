/*
 * Holds one recommended post as read from JSON: identifiers, display text, author details and
 * counts, each mapped from a snake_case key by @Json. It can be passed between Android components
 * as a Parcelable, and its defaults supply the values for keys missing from the JSON.
 */
package com.dallenia.trackerx.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * Only id, totalVotes and replyCount are non-null Ints with a default of 0; every other property
 * defaults to null, and the last four are read-only.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class RecommendedPosts(
    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "group")
    var group: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "total_votes")
    var totalVotes: Int = 0,

    @Json(name = "answer")
    var answer: String? = null,

    @Json(name = "reply_count")
    var replyCount: Int = 0,

    @Json(name = "fullname")
    var fullname: String? = null,

    @Json(name = "user_id")
    var userId: Int? = null,

    @Json(name = "user_slug")
    var userSlug: String? = null,

    @Json(name = "user_image")
    var userImage: String? = null,

    @Json(name = "share_url")
    var shareUrl: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "user_tagline")
    val userTagline: String? = null,

    @Json(name = "like_count")
    val likeCount: Int? = null,

    @Json(name = "post_type")
    val postType: String? = null
): Parcelable
