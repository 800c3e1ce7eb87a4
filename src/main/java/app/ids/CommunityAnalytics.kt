/*
 * Builds and dispatches analytics events for the community, profile and tools screens. Most
 * functions create an event with AnalyticsManager.newEvent(), set a fixed event name, attach
 * parameters with putString, putInt or putAllParams, and finish with send() or
 * sendWithScreenFlag(true). The rest pass fixed labels to AnalyticsTracker's trackScreenView,
 * trackScreenVisit or trackPtClick. The object holds no state, so calls don't depend on each other
 * and can come in any order. Many actions share the "PT Click" event name and differ only in their
 * "target" parameter, and the map-based events all go through sendEvent.
 */
package app.ids

import android.os.Handler
import android.os.Looper
import app.analytics2.AnalyticsManager
import app.analytics2.AnalyticsTracker
import app.community.rows.PollViewModel
import com.dallenia.community.data.models.ParentTownReply
import com.dallenia.community.data.models.ParentTownTopic
import java.util.HashMap
import java.util.Locale

/**
 * A Kotlin object with no fields, so there is one shared instance and callers need no setup before
 * calling any function.
 */
object CommunityAnalytics {
    /**
     * The id argument goes out as poll_type and position as selected_choice_ids, so this event
     * carries a single choice position. trackPollVote sends a caller-built string of choice ids
     * under the same key.
     */
    fun trackPollChoice(pollId: String, id: Int, position: Int) {
        AnalyticsManager.newEvent().setEventName("PT Poll Choice")
            .putString("poll_id", pollId)
            .putInt("poll_type", id)
            .putInt("selected_choice_ids", position).send()
    }

    /**
     * feature_tag is always the literal "product" here and in trackFeatureTagRemove. Only the card
     * id changes between calls.
     */
    fun trackFeatureTagClick(cardId: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "feature tag").putString("feature_tag", "product")
            .putString("feature_tag_id", cardId).send()
    }

    /**
     * The caller's map supplies every parameter. Unlike trackPostQuestion and trackPostReply, this
     * chain does not call setSmartechEnabled(false).
     */
    fun trackPostComment(map: HashMap<String, Any>) {
        AnalyticsManager.newEvent().setEventName("PT Post Comment")
            .putAllParams(map).send()
    }

    /**
     * resultCount is a String, so the count is sent as text and not through putInt.
     */
    fun trackFeatureTagSearch(query: String, resultCount: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "feature tag search").putString("query", query)
            .putString("result_count", resultCount).send()
    }

    fun trackPostQuestion(map: HashMap<String, Any>) {
        AnalyticsManager.newEvent().setEventName("PT Post Question")
            .putAllParams(map).setSmartechEnabled(false).send()
    }

    fun trackFeatureTagScreen(featureTag: String) {
        AnalyticsManager.newEvent()
            .setEventName("PT Screen Visit")
            .putString("page", "feature tag").putString("feature_tag", featureTag).send()
    }

    fun trackPostReply(map: HashMap<String, Any>) {
        AnalyticsManager.newEvent().setEventName("PT Post Reply")
            .putAllParams(map).setSmartechEnabled(false).send()
    }

    /**
     * "PT Community Delete" can be sent three ways: this function fixes source to 1,
     * trackCommunityDeleteSourceTwo fixes it to 2, and trackCommunityDelete takes any Int.
     */
    fun trackCommunityDeleteSourceOne() {
        AnalyticsManager.newEvent().setEventName("PT Community Delete")
            .putInt("source", 1).send()
    }

    /**
     * Sends the "Reply Sort" event. trackReplySortingClick sends "PT Reply Sorting Clicked" with
     * the same sorting_type key but no card_type. A null cardType is passed on to putString as it
     * is.
     */
    fun trackReplySort(cardType: String?, sortType: String) {
        AnalyticsManager.newEvent().setEventName("Reply Sort")
            .putString("card_type", cardType).putString("sorting_type", sortType).send()
    }

    fun trackRelatedQuestionClick(topicId: Int) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "related questions").putInt("question_id", topicId).send()
    }

    /**
     * The type is placed into the screen name, so "Latest" is reported as the screen "Community
     * Latest". The class label is always the fixed "CommunityFeedFragment".
     */
    fun openCommunityFeed(type: String) {
        AnalyticsTracker.trackScreenView("Community $type", "CommunityFeedFragment")
    }

    fun trackFeatureTagRemove() {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "feature tag remove")
            .putString("feature_tag", "product").send()
    }

    /**
     * One of three "PT Share" shapes. This one takes numeric ids from the topic and reply, uses
     * the topic slug as group_name, and sets content to "answer". trackShareQuestion sends its ids
     * as Strings, and trackShareUrl sends only url and content.
     */
    fun trackShareAnswer(topic: ParentTownTopic, mParentTownReply: ParentTownReply) {
        AnalyticsManager.newEvent().setEventName("PT Share")
            .putInt("question_id", topic.id).putInt("group_id", topic.groupId)
            .putString("group_name", topic.slug).putInt("reply_id", mParentTownReply.id)
            .putString("url", mParentTownReply.url).putString("content", "answer").send()
    }

    fun trackSuggestedHashtagClick(hashTag: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "suggestions hashtag").putString("hashtag", hashTag).send()
    }

    /**
     * Uses the lowercase event name "search" with the key search_term. A null query is passed
     * through without checking.
     */
    fun trackSearch(query: String?) {
        AnalyticsManager.newEvent().setEventName("search")
            .putString("search_term", query).send()
    }

    fun trackSearchSuggestionClick(type: String?, query: String?) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "search suggestions").putString("type", type)
            .putString("query", query).send()
    }

    fun trackDraftPost() {
        AnalyticsManager.newEvent().setEventName("PT Draft Post")
            .setSmartechEnabled(false).send()
    }

    /**
     * Profile events finish with sendWithScreenFlag(true) instead of send(). So do the
     * tools_viewAll and userProfile_tab events.
     */
    fun trackEditProfileClick() {
        AnalyticsManager.newEvent().setEventName("userProfile_editProfile")
            .sendWithScreenFlag(true)
    }

    fun trackExpertFilterClick(type: String) {
        AnalyticsManager.newEvent().setEventName("PT Expert Filter Click")
            .putString("type", type).send()
    }

    /**
     * Unlike trackShareAnswer, the question and group ids arrive already as Strings, and no reply,
     * url or content fields are added.
     */
    fun trackShareQuestion(questionId: String, groupId: String, groupSlug: String?) {
        AnalyticsManager.newEvent().setEventName("PT Share")
            .putString("question_id", questionId).putString("group_id", groupId)
            .putString("group_name", groupSlug).send()
    }

    fun trackExpertQnaHelpClick() {
        AnalyticsManager.newEvent().setEventName("PT Help Click")
            .putString("target", "expert qna").send()
    }

    /**
     * One of three "PT Count Load More Clicks" variants. This one fixes page to "expert qna",
     * trackLoadMoreClicks lets the caller choose the page, and trackCommunityLoadMore fixes it to
     * "community".
     */
    fun trackLoadMoreExpertQna(type: String, position: Int) {
        AnalyticsManager.newEvent().setEventName("PT Count Load More Clicks")
            .putString("type", type).putString("page", "expert qna")
            .putInt("index", position).send()
    }

    fun trackSettingsOpen() {
        AnalyticsManager.newEvent().setEventName("userProfile_settings")
            .sendWithScreenFlag(true)
    }

    fun trackReplySortingClick(sortType: String) {
        AnalyticsManager.newEvent().setEventName("PT Reply Sorting Clicked")
            .putString("sorting_type", sortType).send()
    }

    /**
     * The source argument is sent under the key "entrance", the same key that scheduleToolsViewAll
     * uses.
     */
    fun trackToolSelect(type: String, actionDetail: String?, source: String) {
        AnalyticsManager.newEvent().setEventName("tools_select")
            .putString("type", type).putString("action_detail", actionDetail)
            .putString("entrance", source).send()
    }

    /**
     * target_id is the topic id, and group_name comes from the topic slug. trackFeedVideoClick
     * sends the same fields with the target "feed video".
     */
    fun trackFeedArticleClick(topic: ParentTownTopic) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "feed article").putInt("target_id", topic.id)
            .putInt("group_id", topic.groupId).putString("group_name", topic.slug).send()
    }

    /**
     * This event name begins with "CT", while the other feed and reply events here begin with
     * "PT".
     */
    fun trackFeedSort(sortType: String) {
        AnalyticsManager.newEvent().setEventName("CT Feed Sort")
            .putString("sorting_type", sortType).send()
    }

    /**
     * One of three "PT Api Error" variants. This one fixes page_type to "hashtag". trackApiError
     * sends no page_type, and trackApiErrorWithPage takes it from the caller.
     */
    fun trackHashtagApiError(endPoint: String?, error: String?) {
        AnalyticsManager.newEvent().setEventName("PT Api Error")
            .putString("type", endPoint).putString("page_type", "hashtag")
            .putString("error", error).send()
    }

    /**
     * The caller's pageType goes under "page". No "type" key is added, unlike the other two
     * load-more variants.
     */
    fun trackLoadMoreClicks(index: Int, pageType: String) {
        AnalyticsManager.newEvent().setEventName("PT Count Load More Clicks")
            .putString("page", pageType).putInt("index", index).send()
    }

    /**
     * Sends the same three topic fields as trackUnfollowQuestion, differing only in the event
     * name.
     */
    fun trackFollowQuestion(topic: ParentTownTopic) {
        AnalyticsManager.newEvent().setEventName("PT Follow Question")
            .putInt("question_id", topic.id).putInt("group_id", topic.groupId)
            .putString("group_name", topic.slug).send()
    }

    fun trackWheelWidgetClick(type: String?) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "wheel widget clicked").putString("type", type).send()
    }

    /**
     * groupId and groupName are sent as topic_id and topic_name. This is the same shape
     * trackUnfollowTopic uses.
     */
    fun trackFollowTopic(groupId: String, groupName: String) {
        AnalyticsManager.newEvent().setEventName("PT Follow Topic")
            .putString("topic_id", groupId).putString("topic_name", groupName).send()
    }

    fun trackTrendingHashtagClick(hashTag: String?) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "trending hashtag").putString("hashtag", hashTag).send()
    }

    fun trackHashtagClick(hashTagValue: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "hashtag").putString("value", hashTagValue).send()
    }

    /**
     * Click and impression events share their id, title, stage, country and position keys and the
     * fixed page "community tab". Only the click adds target_url. The id is nullable and is handed
     * to putInt as it is.
     */
    fun trackAnnouncementClick(
        id: Int?, title: String?, user_stage: String?, country_code: String?,
        position: Int, ctaUrl: String?
    ) {
        AnalyticsManager.newEvent().setEventName("announcement_click")
            .putInt("announcement_id", id).putString("announcement_title", title)
            .putString("user_stage", user_stage).putString("country_code", country_code)
            .putInt("announcement_position", position).putString("target_url", ctaUrl)
            .putString("page", "community tab").send()
    }

    /**
     * Same fields as trackAnnouncementClick without target_url, so the two events can be matched
     * on announcement_id and announcement_position.
     */
    fun trackAnnouncementImpression(
        id: Int?,
        title: String?,
        user_stage: String?,
        country_code: String?,
        position: Int
    ) {
        AnalyticsManager.newEvent().setEventName("announcement_impression")
            .putInt("announcement_id", id).putString("announcement_title", title)
            .putString("user_stage", user_stage).putString("country_code", country_code)
            .putInt("announcement_position", position).putString("page", "community tab")
            .send()
    }

    fun trackUnfollowQuestion(topic: ParentTownTopic) {
        AnalyticsManager.newEvent().setEventName("PT Unfollow Question")
            .putInt("question_id", topic.id).putInt("group_id", topic.groupId)
            .putString("group_name", topic.slug).send()
    }

    /**
     * The caller's source is sent as it is, and a null articleUrl is allowed.
     */
    fun trackArticleShare(articleUrl: String?, source: String) {
        AnalyticsManager.newEvent().setEventName("PT Article Share")
            .putString("article_url", articleUrl).putString("source", source).send()
    }

    fun trackUnfollowTopic(groupId: String, groupName: String) {
        AnalyticsManager.newEvent().setEventName("PT Unfollow Topic")
            .putString("topic_id", groupId).putString("topic_name", groupName).send()
    }

    /**
     * The userProfile_* events share the key "action_detail" and differ only in the event name.
     * Each finishes with sendWithScreenFlag(true).
     */
    fun trackProfileActivitiesClick(actionDetail: String) {
        AnalyticsManager.newEvent().setEventName("userProfile_activities")
            .putString("action_detail", actionDetail).sendWithScreenFlag(true)
    }

    fun trackProfileDetailWidgetClick(actionDetail: String) {
        AnalyticsManager.newEvent().setEventName("userProfile_detailWidget")
            .putString("action_detail", actionDetail).sendWithScreenFlag(true)
    }

    fun trackProfileActionClick(actionDetail: String) {
        AnalyticsManager.newEvent().setEventName("userProfile")
            .putString("action_detail", actionDetail).sendWithScreenFlag(true)
    }

    fun trackProfileFeedbackClick() {
        AnalyticsManager.newEvent().setEventName("userProfile_feedback")
            .sendWithScreenFlag(true)
    }

    fun trackProfileInviteClick() {
        AnalyticsManager.newEvent().setEventName("userProfile_invite")
            .sendWithScreenFlag(true)
    }

    fun trackProfileRateUsClick() {
        AnalyticsManager.newEvent().setEventName("userProfile_rateUs")
            .sendWithScreenFlag(true)
    }

    /**
     * This is the only chain here that calls setAppsFlyerEnabled(true). It also calls
     * setSmartechEnabled(false).
     */
    fun trackNavigation(type: String) {
        AnalyticsManager.newEvent().setEventName("navigation")
            .putString("action_detail", type).setAppsFlyerEnabled(true)
            .setSmartechEnabled(false).send()
    }

    fun trackAddWidgetClick(type: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "add widget clicked").putString("type", type)
            .send()
    }

    /**
     * poll_id is built with toString() on a nullable id, so a missing feed, topic or id is sent as
     * the text "null". The !! on groupId throws NullPointerException when getCurrentTopic() or its
     * groupId is null, so the caller must have a current topic.
     */
    fun trackPollVote(pollStateModel: PollViewModel, userChoiceIds: String) {
        AnalyticsManager.newEvent().setEventName("PT Poll Vote")
            .putString("poll_id", pollStateModel.feed?.topic?.id.toString())
            .putInt("group_id", pollStateModel.getCurrentTopic()?.groupId!!)
            .putString("group_name", pollStateModel.getCurrentTopic()?.slug)
            .putInt("poll_type", pollStateModel.pollFeed.pollType)
            .putString("selected_choice_ids", userChoiceIds).send()
    }

    // A post's details screen and its replies
    fun trackPostDetailsViewed() = AnalyticsManager.newEvent().setEventName("PT Post Details").send()

    /**
     * These expression-bodied functions return whatever send() returns, while the block-bodied
     * ones return Unit. The map's entries become the only parameters.
     */
    fun trackReplyEditStarted(map: HashMap<String, Any>) =
        AnalyticsManager.newEvent().setEventName("PT Reply Edit").putAllParams(map).send()

    fun trackPreviewCardRemoved() = AnalyticsManager.newEvent().setEventName("PT Preview Card Removed").send()

    fun trackReplyDeleted() = AnalyticsManager.newEvent().setEventName("PT Reply Delete").send()

    fun trackReplyDeletedDetails(map: HashMap<String, Any>) =
        AnalyticsManager.newEvent().setEventName("PT Reply Delete Details").putAllParams(map).send()

    fun trackCommentDeleted() = AnalyticsManager.newEvent().setEventName("PT Comment Delete").send()

    /**
     * Same shape as the other userProfile_* events. The action detail is passed through as it is.
     */
    fun trackProfileToolsClick(actionDetail: String) {
        AnalyticsManager.newEvent().setEventName("userProfile_tools")
            .putString("action_detail", actionDetail).sendWithScreenFlag(true)
    }

    // Sends the "tools_viewAll" event after a short delay on the main thread
    fun scheduleToolsViewAll(type: String, entrance: String? = "Header Icon") {
        // Each call posts its own delayed message to the main looper and nothing cancels it, so
        // two quick calls send two events about 300 ms later. The default "Header Icon" applies
        // only when entrance is left out; an explicit null is sent as null.
        Handler(Looper.getMainLooper()).postDelayed({
            AnalyticsManager.newEvent().setEventName("tools_viewAll").putString("type", type)
                .putString("entrance", entrance).sendWithScreenFlag(true)
        }, 300L)
    }

    /**
     * orEmpty() turns a null map into an empty one, so an event with no parameters is still sent.
     * The event name itself may be null and is passed on unchanged.
     */
    fun sendEvent(eventName: String?, params: HashMap<String, Any>?) {
        AnalyticsManager.newEvent().setEventName(eventName).putAllParams(params.orEmpty()).send()
    }

    fun trackNoSearchResults(stage: String?, query: String?) {
        AnalyticsManager.newEvent().setEventName("PT No Search Results")
            .putString("type", stage).putString("query", query).send()
    }

    /**
     * topic?.id!! throws NullPointerException when topic is null. Past that point topic is
     * smart-cast to non-null, which is why the later groupId and slug calls need no safe call.
     */
    fun trackFeedVideoClick(topic: ParentTownTopic?) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", "feed video").putInt("target_id", topic?.id!!)
            .putInt("group_id", topic.groupId).putString("group_name", topic.slug).send()
    }

    fun trackCommunityDeleteSourceTwo() {
        AnalyticsManager.newEvent().setEventName("PT Community Delete")
            .putInt("source", 2).send()
    }

    /**
     * Unlike most "PT Click" events, the target value comes from the caller and is paired with a
     * source key.
     */
    fun trackTargetClick(source: String, target: String) {
        AnalyticsManager.newEvent().setEventName("PT Click")
            .putString("target", target).putString("source", source).send()
    }

    fun trackShareUrl(shareUrl: String, text: String?) {
        AnalyticsManager.newEvent().setEventName("PT Share")
            .putString("url", shareUrl).putString("content", text).send()
    }

    fun trackPhotoCommentClick(mAttachmentType: String, commentId: Int, id: Int) {
        // booth_id is sent as a String here, while trackPhotoShare sends it as an Int. The
        // attachment type is lowercased with the root locale, so the sent value is the same
        // whatever the device locale is.
        AnalyticsManager.newEvent().setEventName("PT Photo Comment")
            .putString("booth_id", id.toString()).putInt("comment_id", commentId)
            .putString("attachment_type", mAttachmentType.lowercase(Locale.ROOT))
            .send()
    }

    /**
     * Like trackTargetPage, trackTypeClick and trackSourceView, this only hands its argument to
     * AnalyticsTracker.trackPtClick, whatever the function name says.
     */
    fun trackTargetView(target: String) {
        AnalyticsTracker.trackPtClick(target)
    }

    fun trackCommunityDelete(source: Int) {
        AnalyticsManager.newEvent().setEventName("PT Community Delete")
            .putInt("source", source).send()
    }

    fun trackTargetPage(target: String) {
        AnalyticsTracker.trackPtClick(target)
    }

    fun trackCommunityLoadMore(type: String, index: Int) {
        AnalyticsManager.newEvent().setEventName("PT Count Load More Clicks")
            .putString("type", type).putString("page", "community").putInt("index", index)
            .send()
    }

    /**
     * booth_id goes out as an Int here, while trackPhotoCommentClick sends it as a String.
     */
    fun trackPhotoShare(id: Int, url: String?) {
        AnalyticsManager.newEvent().setEventName("PT Photo Share")
            .putInt("booth_id", id).putString("url", url).send()
    }

    fun trackApiError(endPoint: String, error: String?) {
        AnalyticsManager.newEvent().setEventName("PT Api Error")
            .putString("type", endPoint).putString("error", error).send()
    }

    /**
     * exceptionLog is sent under "type", and the type argument goes under "page_type". error is
     * non-null here but nullable in the other two variants.
     */
    fun trackApiErrorWithPage(exceptionLog: String?, type: String?, error: String) {
        AnalyticsManager.newEvent().setEventName("PT Api Error").putString("type", exceptionLog)
            .putString("page_type", type).putString("error", error).send()
    }

    fun trackCommunityFilterClick(name: String?) {
        AnalyticsManager.newEvent().setEventName("PT Click").setEventName("PT Community Filter Click")
            .putString("type", name).send()
    }

    /**
     * Sends target "hashtag" under its own event name, not "PT Click". group_id is passed as a
     * String.
     */
    fun trackCommunityHashtagClick(groupId: String, groupName: String?) {
        AnalyticsManager.newEvent().setEventName("PT Community Hashtag Click")
            .putString("target", "hashtag").putString("group_id", groupId)
            .putString("group_name", groupName).send()
    }

    /**
     * The label "header search button" is fixed and passes through trackPtClick like the other
     * fixed-label functions below.
     */
    fun trackHeaderSearchClick() = AnalyticsTracker.trackPtClick("header search button")

    /**
     * Each of these forwards a non-null map to sendEvent under a fixed name without the "PT"
     * prefix, so the map's keys are the event's only parameters.
     */
    fun trackUserReport(map: HashMap<String, Any>) = sendEvent("User Report", map)

    fun trackReport(map: HashMap<String, Any>) = sendEvent("Report", map)

    fun trackUserBlock(map: HashMap<String, Any>) = sendEvent("User Block", map)

    fun trackUserDeleteSubmit(map: HashMap<String, Any>) = sendEvent("User Delete Submit", map)

    fun trackUserDelete(map: HashMap<String, Any>) = sendEvent("User Delete", map)

    fun trackDeleteSubmit(map: HashMap<String, Any>) = sendEvent("Delete Submit", map)

    fun trackDelete(map: HashMap<String, Any>) = sendEvent("Delete", map)

    fun trackHide(map: HashMap<String, Any>) = sendEvent("Hide", map)

    fun trackRemoveBookmark(map: HashMap<String, Any>) = sendEvent("Remove Bookmark", map)

    fun trackAddBookmark(map: HashMap<String, Any>) = sendEvent("Add Bookmark", map)

    fun trackShare(map: HashMap<String, Any>) = sendEvent("Share", map)

    fun trackReaction(map: HashMap<String, Any>) = sendEvent("Reaction", map)

    fun trackUnfollow(map: HashMap<String, Any>) = sendEvent("Unfollow", map)

    fun trackFollow(map: HashMap<String, Any>) = sendEvent("Follow", map)

    fun trackEditSubmit(map: HashMap<String, Any>) = sendEvent("Edit Submit", map)

    fun trackEditEvent(map: HashMap<String, Any>) = sendEvent("Edit", map)

    fun trackOpenDetails(map: HashMap<String, Any>) = sendEvent("Open Details", map)

    fun trackVote(map: HashMap<String, Any>) = sendEvent("Vote", map)

    fun trackChoice(map: HashMap<String, Any>) = sendEvent("Choice", map)

    /**
     * The open* functions pass a fixed screen name together with a fixed class label literal.
     * Neither value comes from the className argument.
     */
    fun openPostCompose(className: String) = AnalyticsTracker.trackScreenView("Post Compose", "PostQuestionFragmentV2")

    fun openMyAnswers() = AnalyticsTracker.trackScreenView("My Answers", "CommunityFragment")

    fun openPrivarioDetail() = AnalyticsTracker.trackScreenView("Privario Detail", "PostDetailsPhotoBoothFragmentV2")

    fun openPrivario() = AnalyticsTracker.trackScreenView("Privario", "CommunityFragment")

    fun openPolls() = AnalyticsTracker.trackScreenView("Polls", "CommunityFragment")

    fun openTopicsListing() = AnalyticsTracker.trackScreenView("Topics Listing", "TopicsListFragment")

    /**
     * Lowercase screen names such as "expert topic page" go through trackScreenVisit, while the
     * title-case ones go through trackScreenView.
     */
    fun openExpertTopicPage(className: String) = AnalyticsTracker.trackScreenVisit("expert topic page", "TopicDetailsFragment")

    /**
     * subRoot goes into the screen name through a string template, so null becomes "Bookmarks
     * null" and "Saved" becomes "Bookmarks Saved".
     */
    fun openBookmarks(subRoot: String?) = AnalyticsTracker.trackScreenView("Bookmarks $subRoot", "BookmarksFragment")

    fun openTopicDetail() = AnalyticsTracker.trackScreenView("Topic Detail", "TopicDetailsFragment")

    /** A screen opened from the search landing, by its name. */
    fun openScreen(screenName: String) = AnalyticsTracker.trackScreenView(screenName, "SearchLandingFragment")

    /**
     * The remaining open* functions follow the same pattern, each pairing a title-case screen name
     * with a fixed class label.
     */
    fun openTools() = AnalyticsTracker.trackScreenView("Tools", "MoreToolsFragment")

    fun openMyPosts() = AnalyticsTracker.trackScreenView("My Posts", "CommunityFragment")

    fun openMyPhotos() = AnalyticsTracker.trackScreenView("My Photos", "CommunityFragment")

    fun openMyProfile() = AnalyticsTracker.trackScreenView("My Profile", "SideMenuFragment")

    fun openUserProfile() = AnalyticsTracker.trackScreenView("User Profile", "UserProfileDetailFragment")

    fun openPostDetail() = AnalyticsTracker.trackScreenView("Post Detail", "CommunityFeedFragment")

    /**
     * Like the other trackScreenVisit calls, this uses a lowercase screen name and a fixed class
     * label.
     */
    fun openAddExpertPost(className: String) = AnalyticsTracker.trackScreenVisit("add expert post", "PostQuestionFragmentV2")

    fun openSelectExpertTopic(className: String) = AnalyticsTracker.trackScreenVisit("select expert topic", "SelectTopicFragmentV2")

    fun openExpertQna(className: String) = AnalyticsTracker.trackScreenVisit("expert qna", "ExpertQAFragment")

    fun openBlockedUsers(className: String) = AnalyticsTracker.trackScreenVisit("block user list", "BlockedUsersFragment")

    fun openSelectTopic(className: String) = AnalyticsTracker.trackScreenVisit("select topic", "SelectTopicFragmentV2")

    /**
     * Reports a screen visit with no parameters. The name and label are both fixed.
     */
    fun openBoothStories() = AnalyticsTracker.trackScreenVisit("booth stories", "PrivaRioStoriesPagerActivity")

    /**
     * trackTypeClick and trackSourceView pass the caller's string straight through as the click
     * target.
     */
    fun trackTypeClick(type: String) = AnalyticsTracker.trackPtClick(type)

    fun trackSourceView(source: String) = AnalyticsTracker.trackPtClick(source)

    /**
     * These functions send fixed target labels through trackPtClick. Some use spaces and some use
     * underscores, and each label is sent exactly as written.
     */
    fun trackTopBoothsView() = AnalyticsTracker.trackPtClick("top booths")

    fun trackStoriesAddBoothView() = AnalyticsTracker.trackPtClick("stories add booth")

    fun trackRecentSearchView() = AnalyticsTracker.trackPtClick("recent search")

    fun trackInviteBannerView() = AnalyticsTracker.trackPtClick("invite_banner")

    fun trackInviteGangView() = AnalyticsTracker.trackPtClick("invite_gang")

    fun trackRewardsBannerView() = AnalyticsTracker.trackPtClick("rewards_banner")

    fun trackInviteMenuView() = AnalyticsTracker.trackPtClick("invite menu")

    fun trackReplySortingView() = AnalyticsTracker.trackPtClick("reply sorting")

    fun trackUnblockUser() = AnalyticsTracker.trackPtClick("unblock user")

    fun trackAskExpertFabClick() = AnalyticsTracker.trackPtClick("ask expert fab")

    /**
     * tabName is sent under "tab_name" with the same screen flag as the other userProfile_*
     * events.
     */
    fun trackProfileTabSelected(tabName: String) {
        AnalyticsManager.newEvent().setEventName("userProfile_tab")
            .putString("tab_name", tabName).sendWithScreenFlag(true)
    }
}
