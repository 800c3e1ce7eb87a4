/*
 * Turns notification or link metadata into launches of community screens. Every route returns at
 * once when the context is null. Most routes then cast the application context to CoreApp and fill
 * a Bundle with their own keys plus whatever NavigationHelper.putPopupParameters adds from the
 * metadata. They copy that Bundle into the intent from createIntent and start it. Several routes
 * share one destination and differ only in the keys they set, so those keys are what tells the
 * target screen which route opened it. The object keeps no state; the only outside reads are the
 * stored user id and auth check in UserPrefs.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import animation.getCoreApp
import app.prefs.TickledPrefs as UserPrefs
import com.velvovan.app.R.string as ResString
import core.CoreApp
import com.dallenia.data.TargetMetaData

// The numbers passed to createIntent select the destination screen.
object CommunityRouter {
    @JvmStatic
    fun openUserDashboard(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        // The cast throws ClassCastException if the application object is not a CoreApp, and every
        // route in the object depends on it.
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        // putExtras copies the Bundle's entries into the intent, so the Bundle has to be complete
        // before this call.
        context.startActivity(
            coreApp.createIntent(35).putExtras(args)
        )
    }

    @JvmStatic
    fun openUserProfile(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        // A profile needs a target id, so null metadata or a null targetId ends the call with no
        // launch.
        if (context == null || data == null) return
        // The id travels as a string; for example, a targetId of 42 is sent as "42".
        val id = data.targetId?.toString() ?: return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putString("KEY_USER_ID", id)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(14).putExtras(args)
        )
    }

    @JvmStatic
    fun openUserBySlug(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        // Shares screen 14 with openUserProfile but names the user by data.title under user_slug
        // instead of KEY_USER_ID. A null title aborts the launch.
        if (context == null || data == null) return
        val slug = data.title ?: return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putString("user_slug", slug)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(14).putExtras(args)
        )
    }

    @JvmStatic
    fun openBookmarks(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(10).putExtras(args)
        )
    }

    /**
     * Screen 22 always gets addSticker set to true from this route, with or without metadata.
     */
    @JvmStatic
    fun openStickerEditor(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("addSticker", true)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(22).putExtras(args)
        )

    }

    /**
     * Screen 9 serves both question forms. is_expert_question, false here and true in
     * openExpertQuestionForm, is the only difference between the two routes.
     */
    @JvmStatic
    fun openQuestionForm(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("is_expert_question", false)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(9).putExtras(args)
        )
    }

    @JvmStatic
    fun openExpertQuestionForm(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("is_expert_question", true)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(9).putExtras(args)
        )
    }

    /**
     * Screen 60 gets only the popup parameters, and null data still launches it.
     */
    @JvmStatic
    fun openExpertQna(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(60).putExtras(args)
        )
    }

    /**
     * Screen 8 gets only the popup parameters, and null data still launches it.
     */
    @JvmStatic
    fun openBlockedUsers(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(8).putExtras(args)
        )
    }

    @JvmStatic
    fun openPhotoEntry(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        // Null metadata, a null targetId, or a targetId of -1 each end the call before any intent
        // is built.
        if (context == null || data == null) return
        val targetId = data.targetId?.toInt() ?: return
        if (data.targetId?.toInt() == -1) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // Screen 17 is shared with openSimilarQuestion and openAnswerById. Only this route sets
        // is_from_privario to true and adds a rewards entry.
        args.putInt("position", -1)
        // For example, targetId 42 sends id 42 with position -1 and source taken from data.source,
        // which may be null.
        args.putInt("id", targetId)
        args.putBoolean("is_from_simillar_question", false)
        args.putBoolean("is_from_privario", true)
        // Putting null still creates the rewards key, so containsKey on the receiving side returns
        // true even though the value is null.
        args.putParcelable("rewards", null)
        args.putString("key_source", data.source)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(17).putExtras(args)
        )
    }

    @JvmStatic
    fun openHashtagPosts(context: Context?, data: TargetMetaData?) {
        if (context == null || data == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // data.target may be null. putString stores it anyway, so the hashtag key is present
        // without a value. openHashtagFeed sends the same key to screen 61 instead of 62.
        args.putString("hashtag", data.target)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(62).putExtras(args))
    }

    @JvmStatic
    fun openBoothPhotos(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // Screen 25 gets page type booth and page data Photos. The endpoint comes from the
        // feed_end_url string resource, so it follows the current resource configuration.
        args.putString("key_community_page_type", "booth")
        args.putString("key_community_page_data", "Photos")
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        args.putString(
            "key_community_page_url",
            context.getString(ResString.feed_end_url)
        )
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(25).putExtras(args)
        )
    }

    /**
     * Same screen 17 payload as openPhotoEntry but with is_from_privario false and no rewards key.
     * A missing targetId or one of -1 aborts the launch.
     */
    @JvmStatic
    fun openSimilarQuestion(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null || data == null) return
        val targetId = data.targetId?.toInt() ?: return
        if (targetId == -1) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putInt("position", -1)
        args.putInt("id", targetId)
        args.putString("key_source", data.source)
        args.putBoolean("is_from_simillar_question", false)
        args.putBoolean("is_from_privario", false)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(17).putExtras(args)
        )

    }

    @JvmStatic
    fun openAnswerById(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        // Both ids are required; a missing one or either equal to -1 aborts.
        if (context == null || data == null) return
        val answerId = data.targetId?.toInt() ?: return
        val questionId = data.questionId?.toInt() ?: return
        if (answerId == -1 || questionId == -1) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putInt("position", -1)
        // The question id is the main id here, and the answer id rides separately under
        // answers_id. No key_source is sent, unlike the other two screen 17 routes.
        args.putInt("id", questionId)
        args.putInt("answers_id", answerId)
        args.putBoolean("is_from_simillar_question", false)
        args.putBoolean("is_from_privario", false)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(17).putExtras(args)
        )
    }

    @JvmStatic
    fun openTopicBySlug(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null || data == null) return
        val slug = data.title ?: return
        // The elvis operator above only catches null, so this check is what stops an empty slug
        // such as "" from being sent.
        if (TextUtils.isEmpty(slug)) return

        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putInt("position", -1)
        args.putString("groupId", "")
        args.putString("topic_slug", slug)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(47).putExtras(args)
        )
    }

    @JvmStatic
    fun openTopicList(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // Screen 30 gets page type topic and no page data or URL, unlike the booth, poll and
        // unanswered routes.
        args.putString("key_community_page_type", "topic")
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(30).putExtras(args)
        )
    }

    /**
     * Takes a URL instead of metadata, puts it directly on the intent as dynamic_form_url, and
     * adds no popup parameters.
     */
    @JvmStatic
    fun openDynamicForm(context: Context?, dynamicFormUrl: String) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val intent = coreApp.createIntent(70)
        intent.putExtra("dynamic_form_url", dynamicFormUrl)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openSectionList(context: Context?, data: TargetMetaData?, section: String, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // itemId -1 and isFromPostDetails false are fixed for every call from here. Only Section,
        // supplied by the caller, varies.
        args.putBoolean("isFromPostDetails", false)
        args.putInt("itemId", -1)
        args.putString("Section", section)
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(15).putExtras(args)
        )
    }

    @JvmStatic
    fun openExpertLanding(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(59).putExtras(args))
    }

    @JvmStatic
    fun openHashtagFeed(context: Context?, data: TargetMetaData?) {
        if (context == null || data == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putString("hashtag", data.target)
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(61).putExtras(args))
    }

    /**
     * openMyReplies, openMyPhotos and openMyPosts all open screen 34 and differ only in page URL
     * and key_source. Replies use user/answers, photos use booth/user/get, and posts use
     * user/questions.
     */
    @JvmStatic
    fun openMyReplies(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        // The user id is the one stored in UserPrefs, not anything carried in data.
        args.putString("KEY_USER_ID", UserPrefs.getUserId(context))
        args.putString("key_community_page_url", "user/answers")
        args.putString("key_source", "my_replies")
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(34).putExtras(args))
    }

    @JvmStatic
    fun openMyPhotos(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        // Same stored user id as openMyReplies; only the URL and source differ.
        args.putString("KEY_USER_ID", UserPrefs.getUserId(context))
        args.putString("key_community_page_url", "booth/user/get")
        args.putString("key_source", "my_photos")
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(34).putExtras(args))
    }

    @JvmStatic
    fun openMyPosts(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        // Same stored user id as the other two screen 34 routes.
        args.putString("KEY_USER_ID", UserPrefs.getUserId(context))
        args.putString("key_community_page_url", "user/questions")
        args.putString("key_source", "my_posts")
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(coreApp.createIntent(34).putExtras(args))
    }

    @JvmStatic
    fun openPoll(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // openPoll and openUnanswered both target screen 24 with the feed_end_url endpoint. They
        // differ only in page type and data, poll here and unanswered there.
        args.putString("key_community_page_type", "poll")
        args.putString("key_community_page_data", "poll")
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        args.putString(
            "key_community_page_url",
            context.getString(ResString.feed_end_url)
        )
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(24).putExtras(args)
        )
    }

    @JvmStatic
    fun openSearch(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(48).putExtras(args)
        )
    }

    @JvmStatic
    fun openLoggedInScreen(context: Context?, data: TargetMetaData?) {
        // Without an auth code in UserPrefs the call returns silently, so screen 28 is only
        // started when one is stored.
        if (context == null || !UserPrefs.hasAuthCode(context)) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(28).putExtras(args)
        )
    }

    @JvmStatic
    fun openUnansweredTab(context: Context?, data: TargetMetaData?) {
        if (context == null) return
        // setPackage limits delivery to receivers in this app's own package. The broadcast is sent
        // before screen 1 is started.
        context.sendBroadcast(Intent("unanswered_tab").setPackage(context.packageName))
        val intent = context.getCoreApp().createIntent(1)
        // With FLAG_ACTIVITY_CLEAR_TOP, if screen 1 already exists in the task, the activities
        // above it are finished instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openUnanswered(context: Context?, data: TargetMetaData?, isFromNotification: Boolean) {
        if (context == null) return
        val coreApp = context.applicationContext as CoreApp
        val args = Bundle()
        // Screen 24 receives unanswered as both page type and page data, with the same feed
        // endpoint resource as openPoll.
        args.putString("key_community_page_type", "unanswered")
        args.putString("key_community_page_data", "unanswered")
        args.putBoolean("KEY_IS_FROM_NOTIFICATIONS", isFromNotification)
        args.putString(
            "key_community_page_url",
            context.getString(ResString.feed_end_url)
        )
        NavigationHelper.putPopupParameters(data, args)
        context.startActivity(
            coreApp.createIntent(24).putExtras(args)
        )
    }

    @JvmStatic
    fun openDefaultScreen(context: Context?) {
        if (context == null) return
        // Only the null check happens here; what 9 opens is decided inside
        // NavigationHelper.startWithHomeScreen.
        NavigationHelper.startWithHomeScreen(context, 9)
    }
}
