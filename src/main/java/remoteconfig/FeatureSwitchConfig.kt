/*
 * Reads feature switches and the product country list from the Firebase Remote Config singleton on
 * every call, so each answer reflects the currently active values and nothing is cached here. Each
 * method reads one fixed key: the poll, bookmark and reply switches come back as booleans, while
 * the country list is returned as the raw string.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object FeatureSwitchConfig {
    fun getProductEnabledCountries(): String {
        return FirebaseRemoteConfig.getInstance().getString("product_enabled_countries")
    }

    fun isSingleChoicePollSubmitUxEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("enable_submit_ux_of_single_choice_poll")
    }

    // A poll shows its results before the member votes
    fun isPollResultEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("switch_poll_result")
    }

    fun isBookmarkTooltipEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("switch_bookmark_tooltip")
    }

    fun isInlineRepliesGifEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("switch_inline_replies_gifs")
    }

    /**
     * The three second-level reply switches are read separately, so GIFs, images and stickers can
     * each be turned on or off alone.
     */
    fun isInlineSecondLevelReplyGifEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("switch_inline_second_level_reply_gif")
    }

    fun isInlineSecondLevelReplyImagesEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("switch_inline_second_level_reply_images")
    }

    fun isInlineSecondLevelReplyStickersEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance()
            .getBoolean("switch_inline_second_level_reply_stickers")
    }
}
