package com.dallenia.community.data.dtos.feed

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** One reaction chosen on a post, shown as its emoji. */
@Keep
@Parcelize
data class DisplayReaction(@Json(name = "reactionType") val reactionKey: String? = null) : Parcelable
