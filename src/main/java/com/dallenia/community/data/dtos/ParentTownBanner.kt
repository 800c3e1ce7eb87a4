/*
 * Describes a feed banner's image, size, label and target, parsed from snake_case JSON keys. It
 * exposes its type to the feed and offers checks for which known target it points to.
 */
package com.dallenia.community.data.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import feed.FeedItem

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownBanner(

    val type: String? = null,

    @Json(name = "image")
    var bannerImage: String? = null,

    @Json(name = "target")
    var bannerTarget: String? = null,

    @Json(name = "target_url")
    var bannerTargetUrl: String? = null,

    @Json(name = "label")
    var bannerLabel: String? = null,

    @Json(name = "image_height")
    var bannerHeight: Int = 0,

    @Json(name = "image_width")
    var bannerWidth: Int = 0,

    @Json(name = "is_actionable")
    val bannerIsActionable: Int = 0,

) : FeedItem {

    /**
     * Returns an empty string when the JSON carried no type.
     */
    override fun type(): String = type ?: ""

    /**
     * Target checks use exact, case-sensitive matches, and a null target matches none of them.
     */
    fun isTargetWebView(): Boolean = bannerTarget == BANNER_TARGET_WEB_VIEW

    fun isTargetInviteGang(): Boolean = bannerTarget == BANNER_TARGET_INVITE_GANG

    fun isTargetRewards(): Boolean = bannerTarget == BANNER_TARGET_REWARDS

    /**
     * Only exactly 1 counts, and the default 0 or any other number is not actionable.
     */
    fun isActionable() : Boolean = bannerIsActionable == 1

    companion object {
        private const val BANNER_TARGET_WEB_VIEW = "webview"
        private const val BANNER_TARGET_INVITE_GANG = "invite_gang"
        private const val BANNER_TARGET_REWARDS = "rewards"
    }
}
