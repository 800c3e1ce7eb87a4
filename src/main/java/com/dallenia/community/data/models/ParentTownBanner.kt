/*
 * Holds one banner entry decoded from JSON and exposes it to the feed as a FeedType. The target
 * string is compared against three fixed target names, and is_actionable arrives as an integer
 * flag.
 */
package com.dallenia.community.data.models

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.feed.FeedType

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownBanner(
    val type: String? = null,
    @Json(name = "image") var bannerImage: String? = null,
    @Json(name = "target") var bannerTarget: String? = null,
    @Json(name = "target_url") var bannerTargetUrl: String? = null,
    @Json(name = "label") var bannerLabel: String? = null,
    @Json(name = "image_height") var bannerHeight: Int = 0,
    @Json(name = "image_width") var bannerWidth: Int = 0,
    @Json(name = "is_actionable") val bannerIsActionable: Int = 0,
) : FeedType {
    /**
     * A missing type becomes the empty string, so callers never receive null.
     */
    override fun type(): String = type ?: ""

    /**
     * Only exactly 1 counts as actionable; 0, 2 or -1 all read as not actionable.
     */
    fun isActionable() = bannerIsActionable == 1

    val isTargetWebView: Boolean
        get() = bannerTarget == BANNER_TARGET_WEB_VIEW

    val isTargetRewards: Boolean
        get() = bannerTarget == BANNER_TARGET_REWARDS

    val isTargetInviteGang: Boolean
        get() = bannerTarget == BANNER_TARGET_INVITE_GANG

    companion object {
        private const val BANNER_TARGET_WEB_VIEW = "webview"
        private const val BANNER_TARGET_REWARDS = "rewards"
        private const val BANNER_TARGET_INVITE_GANG = "invite_gang"
    }
}
