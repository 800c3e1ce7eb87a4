/*
 * Sends user block and unblock analytics events. Each method builds one event through the
 * AnalyticsManager builder, named "user_block" or "user_unblock", and sends it at once. Most block
 * events tag the card with "card_type" and add group and reported-user ids. The profile block
 * event uses "screen" instead. getTargetIdKey picks the key for the target id from the content
 * type.
 */
package user.block

import app.analytics2.AnalyticsManager

object UserBlockAnalytics {
    /**
     * "poll" maps to poll_id and "booth" to booth_id. Null or any other type, such as "question",
     * falls back to question_id.
     */
    private fun getTargetIdKey(type: String?) = when (type) {
        "poll" -> "poll_id"
        "booth" -> "booth_id"
        else -> "question_id"
    }

    fun trackCommentBlock(targetId: String?, commentId: String?, groupId: String?, groupName: String?, reportedUserId: String?, type: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("card_type", "comment")
            .addParam(getTargetIdKey(type), targetId).addParam("comment_id", commentId).addParam("group_id", groupId)
            .addParam("group_name", groupName).addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * Matches trackCommentBlock except that card_type is "reply" and the child id goes under
     * "reply_id".
     */
    fun trackReplyBlock(targetId: String?, replyId: String?, groupId: String?, groupName: String?, reportedUserId: String?, type: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("card_type", "reply")
            .addParam(getTargetIdKey(type), targetId).addParam("reply_id", replyId).addParam("group_id", groupId)
            .addParam("group_name", groupName).addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * Posts always use the "question_id" key, whatever kind of post it is.
     */
    fun trackPostBlock(postId: String?, groupId: String?, groupName: String?, reportedUserId: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("card_type", "post")
            .addParam("question_id", postId).addParam("group_id", groupId)
            .addParam("group_name", groupName).addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * The key is fixed to "booth_id" by passing "booth", and there are no group params.
     */
    fun trackBoothReplyBlock(boothId: String?, replyId: String?, reportedUserId: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("card_type", "reply")
            .addParam(getTargetIdKey("booth"), boothId).addParam("reply_id", replyId)
            .addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * A privario card reports its target under "booth_id", with no group params.
     */
    fun trackPrivarioBlock(targetId: String?, reportedUserId: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("card_type", "privario")
            .addParam("booth_id", targetId).addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * Tags the event with "screen" instead of "card_type", since the block comes from a profile
     * and not a card.
     */
    fun trackUserProfileBlock(reportedUserId: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_block").addParam("screen", "user_profile")
            .addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * The card type comes from the caller. The target id goes under the key that type maps to, and
     * the reply id is always sent as "comment_id".
     */
    fun trackCardUnblock(cardType: String?, boothId: String?, replyId: String?, groupId: String?, groupName: String?, reportedUserId: String?, type: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_unblock").addParam("card_type", cardType)
            .addParam(getTargetIdKey(type), boothId).addParam("comment_id", replyId).addParam("group_id", groupId)
            .addParam("group_name", groupName).addParam("reported_user_id", reportedUserId).send()
    }

    /**
     * Sends only the reported user id, with no card or screen param.
     */
    fun trackProfileUnblock(reportedUserId: String?) {
        AnalyticsManager.getInstance().newEvent().setEventName("user_unblock").addParam("reported_user_id", reportedUserId)
            .send()
    }
}
