/*
 * Routes community deeplinks to screens by testing the link string against a fixed series of
 * prefixes read from string resources. canHandle walks the same prefixes in the same order as
 * process and accepts any link that starts with the dynamic prefix or any listed prefix, plus
 * exact case-insensitive matches of the poll list and community prefixes. process calls the base
 * processor first, then takes the first branch whose prefix matches, fills targetMetaData fields
 * where needed and calls a CommunityRouter method, with helper methods parsing ids and slugs from
 * the Uri. A link that starts with two listed prefixes only ever takes the earlier branch, so
 * reordering branches changes routing.
 */
package app.ids

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.deeplink2.BaseDeepLinkProcessor
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import app.log.Logger
import app.navigation.CommunityRouter
import app.resources.R
import com.dallenia.data.TargetMetaData

/**
 * The Context is used both to read every prefix string and to launch screens; the poll and
 * community-root branches also need it to implement DeepLinkListener.
 */
class CommunityDeeplinkHandler(val context: Context) : BaseDeepLinkProcessor() {


    // Returns true when the deeplink matches one of the community paths handled by process().
    override fun canHandle(deeplink: String): Boolean {
        Logger.log("CommunityDeeplink", "Matching Community deeplink :: $deeplink")
        deeplink.let {

            // A link with the dynamic prefix skips every other check and reaches the final return
            // true.
            if (!it.startsWith(context.getString(R.string.dynamic_path_prefix))) {
                // Each empty branch means a prefix matched, so control falls through to return
                // true; only a link matching none of them reaches the last test.
                if (it.startsWith(context.getString(R.string.cm_question_path_prefix))) {
                } else if (it.startsWith(context.getString(R.string.cm_topic_path_prefix))) {
                } else if (it.startsWith(context.getString(R.string.cm_feed_hashtag_path_prefix))) {
                } else if (it.startsWith(context.getString(R.string.cm_expert_landing))) {
                } else if (it.startsWith(context.getString(R.string.cm_ask_expert))) {
                } else if (it.startsWith(context.getString(R.string.cm_add_post))) {
                } else if (it.startsWith(context.getString(R.string.cm_search_prefix))) {
                } else if (it.startsWith(context.getString(R.string.user_dashboard_path))) {
                } else if (it.startsWith(context.getString(R.string.user_setting_path))) {
                } else if (it.startsWith(context.getString(R.string.user_basic_details_edit_path))) {
                } else if (it.startsWith(context.getString(R.string.user_contact_details_edit_path))) {
                } else if (it.startsWith(context.getString(R.string.user_other_details_edit_path))) {
                } else if (it.startsWith(context.getString(R.string.user_edit_path))) {
                } else if (it.startsWith(context.getString(R.string.cm_user_path_prefix))) {
                } else if (it.startsWith(context.getString(R.string.blocked_user_path))) {
                } else if (it.startsWith(context.getString(R.string.my_post_path))) {
                } else if (it.startsWith(context.getString(R.string.my_answer_path))) {
                } else if (it.startsWith(context.getString(R.string.bookmarks_path))) {
                } else if (it.startsWith(context.getString(R.string.unanswered_path))) {
                } else if (it.startsWith(context.getString(R.string.cm_poll_path_prefix))) {
                } else if (it.startsWith(context.getString(R.string.cm_polls_path_prefix))) {
                } else if (!(context.getString(R.string.poll_list_path_prefix)
                        .equals(it, true)) && !(context.getString(R.string.communityPathPrefix)
                        .equals(it, true))
                ) {
                    // The poll list and community prefixes must equal the whole link, ignoring
                    // case, rather than just start it, so a link made of the community prefix plus
                    // an extra segment is rejected unless an earlier prefix matched.
                    return false
                }
            }
            return true
        }
    }

    override fun process(deeplink: String, uriFromIntent: Uri): Boolean {
        // Stays false when no branch matches, when handleUserLink finds no slug, or when a poll or
        // community branch finds the Context is not a DeepLinkListener.
        var isHandled = false
        deeplink.let {
            Logger.log("CommunityDeeplink", "Executing Community deeplink :: $it")
            // Runs before any branch reads targetMetaData.
            super.process(deeplink, uriFromIntent)
            if (it.startsWith(context.getString(R.string.dynamic_path_prefix))) {
                // The whole Uri string is passed on; targetMetaData is not used for dynamic links.
                openDynamicPath(context, uriFromIntent)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_question_path_prefix))) {
                handleQuestionLink(context, targetMetaData, uriFromIntent)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_topic_path_prefix))) {
                // The topics-list prefix is only checked inside the topic branch, so a topics link
                // is only recognised when it also starts with the topic prefix.
                if (it.startsWith(context.getString(R.string.cm_topics_path_prefix))) {
                    CommunityRouter.openTopicList(context, targetMetaData, false)
                } else {
                    // The slug goes into the same metadata object that openTopicBySlug then reads,
                    // which relies on targetMetaData returning the same instance on each
                    // call.
                    targetMetaData.title =
                        UrlUtils.instance.getLastNonAmpSegment(uriFromIntent)
                    CommunityRouter.openTopicBySlug(
                        context, targetMetaData, false
                    )
                }
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_feed_hashtag_path_prefix))) {
                // Unlike topics and users, the hashtag goes into target rather than title.
                targetMetaData.target =
                    UrlUtils.instance.getLastNonAmpSegment(uriFromIntent)
                CommunityRouter.openHashtagFeed(
                    context, targetMetaData
                )
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_expert_landing))) {
                CommunityRouter.openExpertLanding(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_ask_expert))) {
                CommunityRouter.openExpertQuestionForm(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_add_post))) {
                CommunityRouter.openQuestionForm(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_search_prefix))) {
                CommunityRouter.openSearch(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_dashboard_path))) {
                CommunityRouter.openUserDashboard(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_setting_path))) {
                CommunityRouter.openLoggedInScreen(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_basic_details_edit_path))) {
                // The three detailed edit paths are tested before the general edit path, which
                // opens the section list with an empty section name.
                CommunityRouter.openSectionList(
                    context, targetMetaData, "Basic Details", false
                )
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_contact_details_edit_path))) {
                CommunityRouter.openSectionList(
                    context, targetMetaData, "Contact Details", false
                )
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_other_details_edit_path))) {
                CommunityRouter.openSectionList(
                    context, targetMetaData, "Other Details", false
                )
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.user_edit_path))) {
                CommunityRouter.openSectionList(context, targetMetaData, "", false)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_user_path_prefix))) {
                // The only branch whose result depends on a helper: it reports false when the Uri
                // yields no slug.
                isHandled = handleUserLink(context, targetMetaData, uriFromIntent)
            } else if (it.startsWith(context.getString(R.string.blocked_user_path))) {
                CommunityRouter.openBlockedUsers(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.my_post_path))) {
                CommunityRouter.openMyPosts(context, targetMetaData, false)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.my_answer_path))) {
                CommunityRouter.openMyReplies(context, targetMetaData, false)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.bookmarks_path))) {
                CommunityRouter.openBookmarks(context, targetMetaData)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.unanswered_path))) {
                CommunityRouter.openUnanswered(context, targetMetaData, false)
                isHandled = true
            } else if (it.startsWith(context.getString(R.string.cm_poll_path_prefix))) {
                // Without a DeepLinkListener Context this branch does nothing and isHandled stays
                // false; the early return yields the same value the final return would.
                if (context is DeepLinkHelper.DeepLinkListener) {
                    openPage(context, targetMetaData, context)
                    isHandled = true
                    return isHandled
                }
            } else if (it.startsWith(context.getString(R.string.cm_polls_path_prefix)) || (context.getString(
                    R.string.poll_list_path_prefix
                ).equals(it, true))) {
                // Besides the polls prefix, an exact case-insensitive match of the poll list
                // prefix also lands here, mirroring canHandle.
                if (context is DeepLinkHelper.DeepLinkListener) {
                    openPage(context, targetMetaData, context)
                    isHandled = true
                    return isHandled
                }
            } else if (context.getString(R.string.communityPathPrefix).equals(it, true)) {
                if (context is DeepLinkHelper.DeepLinkListener) {
                    // The community root is not opened through CommunityRouter; the listener
                    // Context receives the prefix string and the metadata and resolves the screen
                    // itself.
                    context.onDeepLinkResolved(
                        context.getString(R.string.communityPathPrefix), targetMetaData
                    )
                    isHandled = true
                    return isHandled
                }
            }
        }
        return isHandled
    }

    /**
     * Reads the question id from the numeric last path segment and the replyId query parameter.
     * For a link ending in 123 with replyId=45, targetId becomes 45, questionId 123, and the
     * answer screen opens; with replyId=abc, an empty replyId or one too large for Int, targetId
     * becomes 123 and the question screen opens.
     */
    fun handleQuestionLink(
        context: Context, metaData: TargetMetaData?, uri: Uri
    ) {
        val questionId = UrlUtils.instance.getNumericLastSegment(uri)
        val replyId = uri.getQueryParameter("replyId")
        val replyIdValue = replyId?.toIntOrNull()
        // isDigitsOnly rejects signed values such as -5 that toIntOrNull would accept, while the
        // toIntOrNull result rejects empty and overflowing strings.
        if (replyId != null && TextUtils.isDigitsOnly(replyId) && replyIdValue != null) {
            if (metaData != null) {
                metaData.targetId = replyIdValue
            }
            // With null metaData every field update is skipped but the router is still called with
            // null.
            metaData?.questionId = questionId
            metaData?.source = "url_deep_link"
            CommunityRouter.openAnswerById(context, metaData, false)
        } else {
            metaData?.targetId = questionId
            metaData?.source = "url_deep_link"
            CommunityRouter.openSimilarQuestion(context, metaData, false)
        }
    }

    /**
     * Stores the last non-amp segment of the Uri as the title and opens the user screen; when that
     * segment is null, nothing opens and false is returned.
     */
    fun handleUserLink(
        context: Context, metaData: TargetMetaData, uri: Uri
    ): Boolean {
        val slug = UrlUtils.instance.getLastNonAmpSegment(uri)
        var isHandled = false
        slug?.let {
            metaData.title = slug
            CommunityRouter.openUserBySlug(context, metaData, false)
            isHandled = true
        }
        return isHandled
    }

    fun openDynamicPath(context: Context?, uri: Uri) {
        CommunityRouter.openDynamicForm(context, uri.toString())
    }

    /**
     * Both poll branches of process route here, opening the poll screen with the given metadata.
     */
    fun openPage(
        context: Context?,
        metaData: TargetMetaData?,
        callback: DeepLinkHelper.DeepLinkListener?
    ) {
        CommunityRouter.openPoll(context, metaData, false)
    }

    companion object

}
