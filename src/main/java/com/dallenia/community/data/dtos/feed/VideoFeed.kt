/*
 * Feed entry that adds an optional video to the fields inherited from ParentFeed;
 * VideoFeedJsonAdapter handles its JSON.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.dallenia.community.data.dtos.ParentTownVideo

@Keep
@JsonClass(generateAdapter = true)
data class VideoFeed(var video: ParentTownVideo? = null) : ParentFeed()
