/*
 * Turns a card's event data into the flat key–value map sent with community analytics events, and
 * maps screen identifiers to readable screen titles. buildParamMap wraps loose arguments in event
 * data and passes them through the same mapping. Both entry points therefore emit the same keys
 * for a given card type.
 */
package app.community.ui

import android.text.TextUtils
import com.dallenia.community.utils.CommunityCardEventData

object CardEventMapper {

    /**
     * A null input returns an empty map. Otherwise card_type and reported_user_id are always
     * present, the other keys depend on the card type, and null fields are written as empty
     * strings.
     */
    fun buildAnalyticsMap(data: CommunityCardEventData?): HashMap<String, Any> {
        val paramMap = HashMap<String, Any>()
        if (data == null) return paramMap

        paramMap["card_type"] = data.cardType ?: ""
        // The string template makes this value a String whatever the type of userId.
        paramMap["reported_user_id"] = "${data.userId}"

        // TextUtils.isEmpty is true for both null and "". The key is therefore added only for a
        // non-empty selection type, which also rules out null for the !! below.
        if (!TextUtils.isEmpty(data.reportSelectionType)) {
            paramMap["report_selection_type"] = data.reportSelectionType!!
        }

        when (data.cardType) {
            "reply" -> {
                paramMap["question_id"] = data.cardId ?: ""
                paramMap["reply_id"] = data.replyId ?: ""
                paramMap["group_id"] = data.groupId ?: ""
                paramMap["group_name"] = data.groupName ?: ""
                paramMap["referrer_name"] = data.screenType ?: ""
            }
            "privario" -> {
                paramMap["booth_id"] = data.cardId ?: ""
                paramMap["screen"] = data.screenType ?: ""
            }
            "privario_reply" -> {
                paramMap["card_type"] = "reply"
                paramMap["booth_id"] = data.cardId ?: ""
                paramMap["reply_id"] = data.replyId ?: ""
                paramMap["referrer_name"] = data.screenType ?: ""
            }
            "poll" -> {
                paramMap["poll_id"] = data.cardId ?: ""
                paramMap["group_id"] = data.groupId ?: ""
                paramMap["group_name"] = data.groupName ?: ""
                paramMap["screen"] = data.screenType ?: ""
            }
            "poll_reply" -> {
                paramMap["card_type"] = "reply"
                paramMap["poll_id"] = data.cardId ?: ""
                paramMap["reply_id"] = data.replyId ?: ""
                paramMap["group_id"] = data.groupId ?: ""
                paramMap["group_name"] = data.groupName ?: ""
                paramMap["referrer_name"] = data.screenType ?: ""
            }
            else -> {
                paramMap["question_id"] = data.cardId ?: ""
                paramMap["group_id"] = data.groupId ?: ""
                paramMap["group_name"] = data.groupName ?: ""
                paramMap["screen"] = data.screenType ?: ""
            }
        }
        return paramMap
    }

    fun buildParamMap(
        cardType: String?,
        userId: String?,
        cardId: String?,
        replyId: String? = null,
        groupId: String? = null,
        screenType: String? = null
    ): HashMap<String, Any> {
        val eventData = CommunityCardEventData(
            cardType ?: "",
            userId ?: "",
            cardId,
            replyId,
            groupId,
            null,
            null,
            screenType
        )
        return buildAnalyticsMap(eventData)
    }

    /**
     * isDetail takes precedence over screen: screenTitle("search", true) gives "Detail Screen",
     * while screenTitle("search", false) gives "Search". Null or unknown screens give "".
     */
    fun screenTitle(screen: String?, isDetail: Boolean): String {
        if (isDetail) return "Detail Screen"
        if (screen == null) return ""

        return when (screen) {
            "community_feed" -> "Community Tab"
            "bookmark" -> "Bookmarks"
            "Pregnancy Tracker" -> "Pregnancy Tracker"
            "Baby Tracker" -> "Baby Tracker"
            "Healing Tracker" -> "Healing Tracker"
            "search" -> "Search"
            "my_posts" -> "My Posts"
            "my_replies" -> "My Answers"
            "user_posts", "user_replies", "user_photos" -> "User Profile"
            "booth" -> "Privario"
            "poll" -> "Polls Tab"
            "polls_feed" -> "Polls For You"
            "topic" -> "Topics"
            else -> ""
        }
    }
}
