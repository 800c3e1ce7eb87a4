/*
 * Holds one feed entry as parsed by Moshi from a JSON object: post content, reply and comment
 * lists, moderation data, banner text and allowed actions. The constructor parameters come from
 * JSON keys. The three body properties are not constructor parameters, so whatever builds the
 * object sets them afterwards. action() turns the raw actions list into a ParentTownActions on
 * first use and reuses that object later. type() gives the FeedType interface a non-null kind.
 */
package com.dallenia.community.data.models.feed

import com.dallenia.community.data.dtos.feed.UserSelectedReaction
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.ParentTownActions
import com.dallenia.community.data.models.ParentTownLike
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import com.dallenia.community.data.models.Recommended
import com.dallenia.profile.data.dtos.ParentTownNewActions

@Keep
@JsonClass(generateAdapter = true)
open class ParentFeed(
    @Json(name = "topic") var topic: ParentTownTopic? = null,
    @Json(name = "likes") var likes: ParentTownLike? = null,
    @Json(name = "target_url") var bannerTargetUrl: String? = null,
    @Json(name = "label") var bannerLabel: String? = null,
    @Json(name = "replies") var replies: List<ParentTownReply>? = null,
    @Json(name = "comments") var comments: List<ParentTownReply>? = null,
    @Json(name = "block_levels") var blockLevels: List<BlockLevel>? = null,
    @Json(name = "reason") var reason: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "hide_url") var hideUrl: String? = null,
    @Json(name = "more_comment_count") var moreCommentCount: Int = 0,
    @Json(name = "reply_allowed") var replyEnabled: Int? = null,
    @Json(name = "recommended") var recommended: Recommended? = null,
    @Json(name = "actions") var actions: List<ParentTownNewActions>? = null,
    @Json(name = "reply_sorting") var replySorting: List<SortingOption>? = null
) : FeedType {

    /**
     * Cache behind action(); if it was set from JSON first, action() returns that object instead
     * of building one.
     */
    var oldActions : ParentTownActions? = null

    // The reaction the member chose on this post and the reactions' count label
    var userSelectedReaction: UserSelectedReaction? = null

    // The notice shown above a post's details
    var alertBanner: com.dallenia.community.data.dtos.feed.AlertBanner? = null

    /**
     * Builds the wrapper from actions only once, so changes to actions made after the first call
     * are not reflected.
     */
    fun action () : ParentTownActions? {
        if (oldActions == null)
            oldActions = ParentTownActions(this.actions)
        return oldActions
    }

    /**
     * Null type becomes an empty string, so callers never get null.
     */
    override fun type(): String {
        return type ?: ""
    }

}
