/*
 * Sends analytics events for the post-compose screen, one method per user action, each building a
 * fresh event from AnalyticsManager, naming it, attaching string fields and sending it at once.
 * Most methods name the event post_compose and differ only in the action value; trackSubmit uses
 * post_submit, and the two ask-flow methods use topic_cancel and topic_follow with a screen field.
 * The object holds no state, so calls need no particular order.
 */
package community.post

import app.analytics2.AnalyticsManager

/**
 * Centralizes post-compose screen analytics tracking.
 */
object PostComposeAnalytics {

    /**
     * The action joins the fixed label and the follow state, so a followed topic sends "All
     * Topics|| Followed" and an unfollowed one sends "All Topics|| Unfollowed"; the nullable group
     * fields are passed to putString as given.
     */
    fun trackAllTopicsFollowState(groupId: String?, groupName: String?, isFollowed: Boolean) {
        val followState = if (isFollowed) "Followed" else "Unfollowed"
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "All Topics|| $followState")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    /**
     * Sends the action "-" so that the event carries only the entrance source, marking that the
     * screen was opened rather than a user choice.
     */
    fun trackEntrance(source: String) {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "-")
            .putString("entrance", source)
            .send()
    }

    /**
     * The caller's text becomes the action value verbatim, with no group or entrance fields
     * attached.
     */
    fun trackOptionSelected(optionSelected: String) {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", optionSelected)
            .send()
    }

    fun trackChangeTopic() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Change Topic")
            .send()
    }

    fun trackClose() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Close")
            .send()
    }

    fun trackDescription() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Description")
            .send()
    }

    /**
     * Builds the same post_compose event as trackOptionSelected does, with the caller's text as
     * the action.
     */
    fun trackOptionChosen(optionSelected: String) {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", optionSelected)
            .send()
    }

    fun trackMostFollowedTopics(groupId: String?, groupName: String?) {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Most Followed Topics")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    /**
     * Sends post_submit with an action describing identity and NSFW state, plus a readable
     * attachment label; the attachmentType codes 0 to 3 are mapped below.
     */
    fun trackSubmit(
        isAnonymous: Boolean,
        isNsfw: Boolean,
        groupId: String?,
        groupName: String?,
        attachmentType: Int
    ) {
        val anonymous = if (isAnonymous) "Anonymous" else "Identified"
        var attachType = "None"
        // Codes outside 0 to 3 match no branch and keep the initial "None", so 5 is reported as
        // attachment type None.
        when (attachmentType) {
            0 -> attachType = "None"
            1 -> attachType = "Photo"
            2 -> attachType = "GIF"
            3 -> attachType = "Embed URL"
        }
        // Anonymous with a photo and isNsfw false gives "Anonymous || NSFW:false"; identified with
        // code 3 gives "Identified || NSFW:None" whatever isNsfw is. An unmapped code such as 5 is
        // neither 0 nor 3, so it still reports the flag.
        var action = "$anonymous"
        // No attachment and embedded URLs carry no NSFW flag
        action += if (attachmentType == 0 || attachmentType == 3) {
            " || NSFW:None"
        } else {
            " || NSFW:$isNsfw"
        }

        // Unlike the compose events, this one sends the group fields and the attachment label
        // alongside the combined action string.
        AnalyticsManager.newEvent().named("post_submit").putString("action", action)
            .putString("group_id", groupId).putString("group_name", groupName).putString("attachment_type", attachType)
            .send()
    }

    /**
     * true sends "Save Draft" and false sends "Cancel Draft", both as post_compose actions.
     */
    fun trackSaveDraft(isSave: Boolean) {
        val saveFlag = if (isSave) "Save Draft" else "Cancel Draft"
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", saveFlag)
            .send()
    }

    fun trackSearchedTopic(groupId: String?, groupName: String?, isFollowed: Boolean) {
        val followState = if (isFollowed) "Followed" else "Unfollowed"
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Searched Topic|| $followState")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    fun trackTitle() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Title")
            .send()
    }

    /**
     * This method and trackAskFlowTopicFollow send no action; the event name tells cancel from
     * follow, and the screen field is fixed to "Ask the Question Flow".
     */
    fun trackAskFlowTopicCancel(groupId: String?, groupName: String?) {
        AnalyticsManager
            .newEvent()
            .named("topic_cancel")
            .putString("screen", "Ask the Question Flow")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    fun trackAskFlowTopicFollow(groupId: String?, groupName: String?) {
        AnalyticsManager
            .newEvent()
            .named("topic_follow")
            .putString("screen", "Ask the Question Flow")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    fun trackFollowedTopics(groupId: String?, groupName: String?) {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "Followed Topics")
            .putString("group_id", groupId)
            .putString("group_name", groupName)
            .send()
    }

    fun trackViewAllTopics() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "View All Topics")
            .send()
    }

    fun trackViewSimilarQuestions() {
        AnalyticsManager
            .newEvent()
            .named("post_compose")
            .putString("action", "View Similar Questions")
            .send()
    }
}
