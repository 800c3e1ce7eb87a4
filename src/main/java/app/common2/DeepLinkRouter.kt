/*
 * Every branch passes the caller's context and metadata straight into one navigator or launcher
 * object, so a new target needs one new branch and no other change here. Nothing is returned, and
 * no branch checks whether a screen opened. A few branches differ. "share" needs a non-null
 * context, metadata and title, and sends the title with targetUrl through ShareHelper. The
 * campaign submission labels pass the matched label itself and always false for fromNotification.
 * openInvite wraps the invite flow in a progress dialog plus an analytics event.
 */
package app.common2

import android.content.Context
import android.text.TextUtils
import app.navigation.ActivitiesLauncher
import app.navigation.NotificationsNavigator
import app.navigation.CampaignLauncher
import app.navigation.CommunityNavigator
import app.navigation.CommunityRouter
import app.navigation.ContentLauncher
import app.navigation.ContestRouter
import app.navigation.ImageViewLauncher
import app.navigation.MedicineNavigator
import app.navigation.NavigationHelper
import app.navigation.OrderRouter
import app.navigation.FoodAndNutritionNavigator
import app.navigation.ProductNavigator
import app.navigation.RecipeNavigator
import app.navigation.LeaderboardNavigator
import app.navigation.RewardNavigator
import app.navigation.ScreenLauncher
import app.navigation.KickCounterNavigator
import app.navigation.TargetRouter
import app.navigation.TrackedLauncher
import app.prefs.AnalyticsTracker
import app.prefs.InviteLinkHelper
import com.velvovan.app.R.string as ResString
import com.dallenia.data.TargetMetaData

// Routes a target type and its metadata to the matching feature screen;
// unknown or missing types show a "coming soon" toast.
object DeepLinkRouter {

    /**
     * Opens the screen for a target type. context may be null: most branches forward it as is,
     * while the fallback toast, "share" and "invite" do nothing without it. fromNotification goes
     * only to branches that take it. source defaults to "" and is read only by "products" and
     * "tap_article".
     */
    @JvmStatic
    fun navigate(context: Context?, type: String?, targetMeta: TargetMetaData?, fromNotification: Boolean, source: String = "") {
        // A null type becomes an empty string here, which matches no label and so falls to the
        // else branch. For example, navigate(ctx, null, meta, false) shows the coming-soon toast,
        // while the same call with a null context does nothing. Labels match exactly and are
        // case-sensitive, so "Kid" needs its capital K. Several labels share one target, such as
        // "article" and "question", "reward" and "reward_details", or "points_history" and
        // "my_points_history". The three named tracker labels fix the mode string and pass null
        // metadata, while "tracker" passes an empty mode and the metadata.
        when (type.orEmpty()) {
            "article" -> CommunityRouter.openSimilarQuestion(context, targetMeta, fromNotification)
            "rewards" -> RewardNavigator.openFeatureScreenFromNotification(context, targetMeta, fromNotification)
            "Kid" -> ScreenLauncher.openAddEditKid(context, targetMeta, fromNotification)
            "recipes_details" -> RecipeNavigator.openRecipeScreen(context, targetMeta, fromNotification)
            "all_cuisine_list" -> RecipeNavigator.openDeepLinkScreen(context, targetMeta)
            "cuisine_recipes_list" -> RecipeNavigator.openCuisineScreen(context, targetMeta)
            "recipes" -> RecipeNavigator.openTargetScreen(context, targetMeta)
            "products" -> ProductNavigator.openStageScreen(context, source, targetMeta)
            "product_detail" -> ProductNavigator.openProductDetails(context, targetMeta)
            "product_sub_category" -> ProductNavigator.openProductList(context, targetMeta)
            "more" -> CommunityNavigator.openCommunityFeed(context, targetMeta, fromNotification)
            "topic" -> CommunityRouter.openTopicList(context, targetMeta, fromNotification)
            "question" -> CommunityRouter.openSimilarQuestion(context, targetMeta, fromNotification)
            "answer" -> CommunityRouter.openAnswerById(context, targetMeta, fromNotification)
            "my_post" -> CommunityRouter.openMyPosts(context, targetMeta, fromNotification)
            "my_answers" -> CommunityRouter.openMyReplies(context, targetMeta, fromNotification)
            "ask_expert_question" -> CommunityRouter.openExpertQuestionForm(context, targetMeta)
            "leaderboard" -> LeaderboardNavigator.openTargetScreen(context, targetMeta)
            "share" -> targetMeta.takeIf { context != null && it != null }?.let { it.title?.let { title -> ShareHelper.shareMessage(context!!, title, it.targetUrl) } }
            "invite" -> openInvite(context)
            "user_slug" -> CommunityRouter.openUserBySlug(context, targetMeta, fromNotification)
            "user_dasgboard" -> CommunityRouter.openUserDashboard(context, targetMeta)
            "poll_tab" -> CommunityRouter.openPoll(context, targetMeta, fromNotification)
            "contest" -> ContestRouter.openContest(context, targetMeta, fromNotification)
            "contests" -> ContestRouter.openContestWinners(context, targetMeta)
            "booth" -> CommunityRouter.openPhotoEntry(context, targetMeta, fromNotification)
            "gallery" -> ImageViewLauncher.openImageView(context, targetMeta)
            "my_photos" -> CommunityRouter.openMyPhotos(context, targetMeta, fromNotification)
            "activity_details" -> ActivitiesLauncher.openActivityDetails(context, "", targetMeta)
            "activites", "activities" -> ActivitiesLauncher.openActivities(context, targetMeta)
            "landing_search_activity" -> CommunityRouter.openSearch(context, targetMeta)
            "article_activity" -> ContentLauncher.openArticles(context)
            "tab_article" -> ContentLauncher.sendTabArticleBroadcast(context)
            "tap_article" -> if (targetMeta != null && targetMeta.targetUrl != null &&
                    !TextUtils.isEmpty(targetMeta.targetUrl)
                ) {
                    // Reached only when targetMeta is non-null and its targetUrl is neither null
                    // nor empty. Otherwise the "tap_article" branch ends without opening anything
                    // and without the fallback toast, because the when has already matched. The !!
                    // repeats the null check made just above. shareUrl, source and
                    // fromNotification pass through unchecked, so the empty default source reaches
                    // openWebView as is.
                    ContentLauncher.openWebView(
                        context, targetMeta.targetUrl!!,
                        targetMeta.shareUrl, source, fromNotification
                    )
                }
            "articles" -> ContentLauncher.openArticles(context)
            "reward_details" -> RewardNavigator.openRewardDetails(context, targetMeta, fromNotification)
            "rewards_history" -> RewardNavigator.openFeatureScreen(context, targetMeta)
            "reward" -> RewardNavigator.openRewardDetails(context, targetMeta, fromNotification)
            "my_rewards_history" -> RewardNavigator.openFeatureScreen(context, targetMeta)
            "my_orders" -> OrderRouter.openOrderList(context)
            "notifications" -> NotificationsNavigator.openTargetScreen(context, targetMeta)
            "points" -> RewardNavigator.openNotificationTargetScreen(
                context,
                targetMeta,
                fromNotification
            )
            "points_history" -> RewardNavigator.openTargetScreen(context, targetMeta)
            "my_points_history" -> RewardNavigator.openTargetScreen(context, targetMeta)
            "food_item_list" -> FoodAndNutritionNavigator.openFoodItemList(
                context,
                targetMeta,
                fromNotification
            )
            "food_category" -> FoodAndNutritionNavigator.openFoodCategories(context, targetMeta, fromNotification)
            "food_item_details" -> FoodAndNutritionNavigator.openFoodItemDetails(
                context,
                targetMeta,
                fromNotification
            )
            "medicines" -> MedicineNavigator.openMedicineScreen(
                context,
                targetMeta,
                fromNotification
            )
            "pregnancy_tracker" -> ScreenLauncher.openTracker(context, "pregnant", null)
            "baby_tracker" -> ScreenLauncher.openTracker(context, "baby", null)
            "healing_tracker" -> ScreenLauncher.openTracker(context, "healing", null)
            "tracker" -> ScreenLauncher.openTracker(context, "", targetMeta)
            "kick_counter" -> KickCounterNavigator.openTargetScreen(context, targetMeta)
            "healing_checklist_activity" -> ScreenLauncher.openHealingChecklist(context, targetMeta)
            "healing_symptoms_activity" -> ScreenLauncher.openSymptom(context, targetMeta)
            "checklist" -> TrackedLauncher.openChecklist(context, targetMeta, fromNotification)
            "webview" -> NavigationHelper.openUrlScreen(context, targetMeta, fromNotification)
            "settings" -> CommunityRouter.openLoggedInScreen(context, targetMeta)
            "feedback" -> TargetRouter.openFeedback(context, targetMeta)
            "add_post" -> CommunityRouter.openQuestionForm(context, targetMeta)
            "edit_profile" -> CommunityRouter.openSectionList(context, targetMeta, "", fromNotification)
            "community_hash_tag_activity" -> CommunityRouter.openHashtagFeed(context, targetMeta)
            "community_booth_hash_tag_activity" -> CommunityRouter.openHashtagPosts(context, targetMeta)
            "community_topic_activity" -> CommunityRouter.openTopicBySlug(context, targetMeta, fromNotification)
            "bookmark" -> CommunityRouter.openBookmarks(context, targetMeta)
            "expert_qna" -> CommunityRouter.openExpertQna(context, targetMeta)
            "blocked_user" -> CommunityRouter.openBlockedUsers(context, targetMeta)
            "add_photo" -> CommunityRouter.openStickerEditor(context, targetMeta)
            "add_sonogram_photo" -> ScreenLauncher.openStickerSonogram(context, targetMeta)
            "booth_add" -> CommunityRouter.openStickerEditor(context, targetMeta)
            "booth_tab" -> CommunityRouter.openBoothPhotos(context, targetMeta, fromNotification)
            "user" -> CommunityRouter.openUserProfile(context, targetMeta, fromNotification)
            "content_tagging" -> ScreenLauncher.openTagging(context, targetMeta)
            "update_baby_status" -> ScreenLauncher.openUpdateBabyStatus(context, targetMeta)
            "update_healing_loss" -> ScreenLauncher.openUpdateHealingModeStatus(context, targetMeta)
            "baby_size_pager" -> ScreenLauncher.openBabySize(context, targetMeta)
            "leave_healing_mode" -> ScreenLauncher.openShareExperience(context, targetMeta)
            "userApproved", "userRemind", "userMoreInfoRequired",
            "userDeclined", "vip_apply", "submissionApproved" -> CampaignLauncher.openSubmissionResult(context, type.orEmpty(), targetMeta, false)
            "influencerCampaignDetails", "newCampaignPublished",
            "campaignDeadline", "campaignApplicationApproved",
            "campaignApplicationRejected" -> CampaignLauncher.openCampaignNotification(context, targetMeta, fromNotification)
            "unanswered_tab" -> CommunityRouter.openUnansweredTab(context, targetMeta)
            "media", "media_collection", "media_collection_audio", "media_collection_video", "media_audio", "media_video", "video", "audio_with_key", "video_with_key" -> {}
            else -> if (context != null) {
                // This is the fallback for any label with no branch above, including an empty
                // type. Status 1 gives ToastHelper's orange warning look. The media labels never
                // get here, because their branch is empty, so they do nothing and show no toast. A
                // null context skips the toast, so an unknown type then has no effect at all.
                ToastHelper.showToast(context, context.getString(ResString.community_label_coming_soon), 1)
            }
        }
    }

    fun openInvite(context: Context?) {
        if (context != null) {
            val pleaseWait = context.getString(ResString.activities_please_wait)
            val progressDialog = ProgressDialogs.createProgressDialog(context, false, pleaseWait)
            InviteLinkHelper.shareInvite(context, progressDialog)
            AnalyticsTracker.logUserProfileInvite()
        }
    }
}
