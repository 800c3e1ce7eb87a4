/*
 * Holds a poll feed entry read from JSON by Moshi, adding the poll type, the already_voted value,
 * total votes, a placeholder string and the list of votes to what ParentFeed carries.
 */
package com.dallenia.community.data.models.feed

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.ParentTownPoll

@JsonClass(generateAdapter = true)
@Keep
class PollFeed(
        @Json(name = "poll_type") var pollType: Int = 0,
        @Json(name = "already_voted") val alreadyVoted: Int = -1,
        @Json(name = "total_votes") val totalVotes: Int = 0,
        @Json(name = "poll_type_placeholder") val pollTypePlaceholder: String = "",
        @Json(name = "votes") val pollVotes: List<ParentTownPoll>? = null
) : ParentFeed()
