/*
 * A feed entry holding one optional ParentTownVideo; it is serialized with Moshi and extends
 * ParentFeed.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep

import com.dallenia.community.data.models.ParentTownVideo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoFeed(var video: ParentTownVideo? = null) : ParentFeed()
