/*
 * Checks link and push routing end to end under Robolectric by reading back the intent that each
 * path starts. The first three tests load the Remote Config defaults and register the processors
 * through DeeplinkHandler.initProcessors, then pass a VIEW intent to DeepLinkHelper.handleIntent.
 * The other tests call CommunityDeeplinkHandler, PushNotificationManager, DeepLinkRouter and
 * UrlUtils directly. Screens are compared by class name strings, so renaming an activity breaks
 * these tests rather than the build.
 */
package app.di2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.common2.DeepLinkRouter
import app.deeplink2.DeepLinkHelper
import app.deeplink2.UrlUtils
import app.ids.CommunityDeeplinkHandler
import com.dallenia.data.TargetMetaData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeeplinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aLinkGoesThroughTheRegisteredProcessorsToItsScreen() {
        // setDefaultsAsync returns a Task that is not awaited here, so the test relies on the
        // defaults being in place by the time the link is handled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        DeeplinkHandler().initProcessors(activity)
        DeepLinkHelper.handleIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("brand://app/checklist?category_id=2&item_id=5")))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("com.dallenia.checklist.ui.ChecklistActivity", started.component?.className)
        assertEquals("2", started.getStringExtra("category_id"))
        assertEquals("5", started.getStringExtra("item_id"))
    }

    @Test
    fun aBabySizeLinkWithAWordForItsWeekStillOpensTheBabySize() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        DeeplinkHandler().initProcessors(activity)
        // The link is built from the host and path prefix resources so that it matches whatever
        // those strings hold; the week query is a word rather than a number.
        val link = "https://" + app.getString(R.string.host_tap_community) + app.getString(R.string.cm_tracker_baby_size_path_prefix) + "/pregnancy?week=first"
        DeepLinkHelper.handleIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("baby_size", started.getStringExtra("key_image_type"))
        // A week that does not parse as a number is expected to reach the extra as -1; the default
        // of 0 passed to getIntExtra would show instead that the extra was missing.
        assertEquals(-1, started.getIntExtra("key_week_month", 0))
    }

    @Test
    fun theProfileSectionLinksOpenTheirSections() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        DeeplinkHandler().initProcessors(activity)
        mapOf(
            R.string.user_basic_details_edit_path to "Basic Details",
            R.string.user_contact_details_edit_path to "Contact Details",
            R.string.user_other_details_edit_path to "Other Details"
        ).forEach { (path, section) ->
            val link = "https://" + app.getString(R.string.host_tap_community) + app.getString(path)
            DeepLinkHelper.handleIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            // nextStartedActivity removes the intent it returns, so each pass of the loop reads
            // the intent started by that pass's link.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(link, "com.dallenia.profile.ui.EditProfileActivity", started.component?.className)
            assertEquals(link, section, started.getStringExtra("Section"))
        }
    }

    @Test
    fun aQuestionLinkWithAnEmptyReplyIdOpensTheQuestion() {
        // The replyId key is present but empty, and the handler must still return true and open
        // the question.
        val link = Uri.parse("https://example.com/question/7?replyId=")
        assertTrue(CommunityDeeplinkHandler(activity).process(link.path!!, link))
        // The 7 comes from the path segment after question and is expected as an int extra named
        // id.
        assertEquals(7, shadowOf(app).nextStartedActivity.getIntExtra("id", 0))
    }

    @Test
    fun aPushTargetIsRoutedToItsScreen() {
        // The push carries its target in a TargetMetaData extra, and checkForPushNotification
        // returns true when it routes the intent.
        val push = Intent().putExtra("extra_parent_town_notification", TargetMetaData(target = "tracker"))
        assertTrue(PushNotificationManager(activity).checkForPushNotification(push))
        assertEquals("com.dallenia.tracker.ui.TrackerActivity", shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun theCommunityTargetsOpenTheirScreens() {
        val screens = mapOf(
            "community_hash_tag_activity" to "com.dallenia.community.ui.CommunityHashTagActivity",
            "community_booth_hash_tag_activity" to "com.dallenia.community.ui.CommunityHashTagActivity",
            "landing_search_activity" to "com.dallenia.community.ui.SearchLandingActivity",
            "my_post" to "com.dallenia.community.ui.MyPostAnswersPhotosActivity",
            "bookmark" to "com.dallenia.community.ui.BookmarksActivity",
            "topic" to "com.dallenia.community.ui.TopicsListActivity",
            "expert_qna" to "com.dallenia.community.ui.ExpertQAActivity",
            "poll_tab" to "com.dallenia.community.ui.CommunityListActivity",
            "booth_tab" to "com.dallenia.community.ui.CommunityListActivity",
            "more" to "com.dallenia.community.ui.CommunityListActivity",
            "user_dasgboard" to "com.dallenia.community.ui.ProfileActivity",
            "community_topic_activity" to "com.dallenia.community.ui.CommunityTopicActivity",
            "tap_article" to "com.dallenia.articles.ui.activities.SingleArticleDetailActivity"
        )
        // Every type is sent with the same metadata and false as its last argument, so only the
        // type decides the screen; several types share CommunityListActivity, and both hash tag
        // types share CommunityHashTagActivity.
        screens.forEach { (type, screen) ->
            DeepLinkRouter.navigate(activity, type, TargetMetaData(target = "sleep", title = "sleep", targetUrl = "https://example.com/a/9"), false)
            assertEquals(type, screen, shadowOf(activity).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun anHttpLinkToAnAllowedHostIsRewrittenToItsWebViewPage() {
        val link = Uri.parse("http://sg.familyhub.example/deals/amp")
        // For an http link to this host, the last path segment is expected to be replaced by
        // web-view and a version query of 715 added.
        assertEquals("http://sg.familyhub.example/deals/web-view?version=715", UrlUtils.toWebViewUri(app, link).toString())
    }
}
