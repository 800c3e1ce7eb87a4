package com.dallenia.community.data.dtos.feed

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** One reaction chosen on a post, shown as its emoji. */
@Keep
@Parcelize
data class DisplayReaction(
    @Json(name = "reactionType") val reactionKey: String? = null,
    // Whether it is the member's own reaction, its emoji and how many gave it
    @Json(name = "isReacted") val isReacted: Boolean? = null,
    @Json(name = "image") val image: String? = null,
    @Json(name = "count") val reactedCount: String? = null
) : Parcelable
