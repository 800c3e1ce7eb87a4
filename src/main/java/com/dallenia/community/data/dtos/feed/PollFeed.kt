/*
 * Holds one poll entry of a feed: poll_type, already_voted (default -1), total_votes, a
 * placeholder text and an optional votes list, extending ParentFeed; Moshi reads and writes it
 * through a generated adapter.
 */
package com.dallenia.community.data.dtos.feed

import com.dallenia.community.data.models.feed.ParentFeed
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.dtos.ParentTownPoll

@Keep
@JsonClass(generateAdapter = true)
class PollFeed(
    @Json(name = "poll_type")
    var pollType: Int = 0,

    @Json(name = "already_voted")
    val alreadyVoted: Int = -1,

    @Json(name = "total_votes")
    val totalVotes: Int = 0,

    @Json(name = "poll_type_placeholder")
    val pollTypePlaceholder: String = "",

    @Json(name = "votes")
    val pollVotes: List<ParentTownPoll>? = null
) : ParentFeed()
