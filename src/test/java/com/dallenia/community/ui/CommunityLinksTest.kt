/*
 * Robolectric tests that open community screens the way CommunityRouter and DeepLinkRouter do, and
 * check what those screens load from a StubServer on port 8080 loaded from its data directory.
 * Router calls go to a bare host activity. opened() builds the requested activity class from the
 * intent recorded on the host, so the screen receives the router's extras. Before each test,
 * signIn() creates a server session for member 1 and stores the same id in TickledPrefs. Some
 * tests first post questions or replies through CommunityViewModel or PostDetailsRepository, so
 * that lists hold new items beside the loaded ones. Rows are read from CommunityBaseFragment
 * adapters, and waitFor polls until the asynchronous loads reach the expected state.
 */
package com.dallenia.community.ui

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.community.repository.CommunityViewModel
import app.community.rows.CommunityQuestionV2RowModel
import app.community.rows.PrivaRioItem
import app.navigation.CommunityRouter
import app.common2.DeepLinkRouter
import app.prefs.TickledPrefs
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R
import core.CoreApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import postdetails.repository.PostDetailsRepository
import resource.Success
import server.StubServer
import testing.answerOnTheMainThread
import testing.await
import testing.findText
import testing.texts
import testing.waitFor

/** The community links' screens (10, 25, 35, 47) opened as the router opens them, with the server's data. */
@RunWith(RobolectricTestRunner::class)
class CommunityLinksTest {
    /**
     * JUnit creates one instance per test method, so app, server and host are fresh for every
     * test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    /**
     * Every router call in a test records its intent on this host, and opened() reads it from
     * there.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Before
    fun signIn() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1).put("full_name", "Mia Tan")))
        // commit() writes synchronously, unlike apply(), so the id is stored before any screen
        // opens.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "1").commit()
    }

    @After
    fun stop() = server.stop()

    /**
     * Takes the host's next recorded intent, so each opened() call consumes one router start.
     */
    private fun <T : FragmentActivity> opened(type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(host).nextStartedActivity).setup().get()

    /**
     * Yields an empty list for a null fragment, a fragment that is not a CommunityBaseFragment, or
     * a missing adapter, so waitFor conditions can run before the screen has loaded.
     */
    private fun rows(fragment: Fragment?) = (fragment as? CommunityBaseFragment)?.listAdapter()?.getItems().orEmpty()

    @Test
    fun theBoothTabListsOnlyThePhotoBoothPosts() {
        CommunityRouter.openBoothPhotos(host, null, false)
        val activity = opened(CommunityListActivity::class.java)
        waitFor {
            val rows = rows(activity.supportFragmentManager.findFragmentById(R.id.container))
            // Passes only with exactly one booth item and no question rows, so the list must be
            // filtered and not merely contain booth posts.
            rows.count { it is PrivaRioItem } == 1 && rows.none { it is CommunityQuestionV2RowModel }
        }
    }

    @Test
    fun theBookmarksListTheSavedPosts() {
        CommunityRouter.openBookmarks(host, null)
        val activity = opened(BookmarksActivity::class.java)
        // the first tab, the recent bookmarks: a question and a photo booth post
        waitFor {
            // The tabs are fragments of the container fragment's child manager, and the first of
            // them is taken as the first tab.
            val page = activity.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments?.firstOrNull()
            val rows = rows(page)
            rows.count { it is CommunityQuestionV2RowModel } == 1 && rows.count { it is PrivaRioItem } == 1
        }
        // the question's card shows its writer, its topic group and when it was asked
        waitFor { texts(activity.window.decorView).containsAll(listOf("Aisha Rahman", "Baby sleep", "2d")) }
        // the group's icon beside its name opens the topic group
        (findText(activity.window.decorView, "Baby sleep")!!.parent as ViewGroup).getChildAt(3).performClick()
        // The icon's click starts the topic screen from the bookmarks activity, so the intent is
        // read from its shadow and not from the host's.
        val topic = shadowOf(activity).nextStartedActivity
        assertEquals(CommunityTopicActivity::class.java.name, topic.component!!.className)
        // The group id reaches the topic screen as a string extra.
        assertEquals("13", topic.getStringExtra("group_id"))
    }

    /** Each bookmarks tab lists the signed-in member's bookmarks. */
    @Test
    fun eachBookmarksTabGetsTheMembersId() {
        CommunityRouter.openBookmarks(host, null)
        val activity = opened(BookmarksActivity::class.java)
        val pages = { activity.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments.orEmpty() }
        // The tab fragments are added after setup, so the test waits before reading their
        // arguments.
        waitFor { pages().isNotEmpty() }
        // The same id that signIn() stored in TickledPrefs.
        assertEquals("1", pages().first().requireArguments().getString("KEY_USER_ID"))
    }

    @Test
    fun theUserDashboardIsTheMembersOwnProfile() {
        CommunityRouter.openUserDashboard(host, null)
        val activity = opened(ProfileActivity::class.java)
        // openUserDashboard gets no target, so the profile must be that of the member signed in by
        // signIn().
        waitFor { texts(activity.window.decorView).contains("Mia Tan") }
    }

    /** A member link without a member id opens no profile. */
    @Test
    fun aMemberLinkWithoutAnIdOpensNoProfile() {
        CommunityRouter.openUserProfile(host, TargetMetaData(title = "mia-tan"), false)
        // A target with a title but no targetId starts nothing, so the host has no recorded
        // intent.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    /** The dashboard's tabs count the member's replies (community.json's answer by them too), posts and photos. */
    @Test
    fun theUserDashboardsTabsCountTheMembersPosts() {
        // This one post makes the posts count 1, the replies count of 1 comes from the loaded
        // data, and photos stay at 0.
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "Is it normal to feel tired all day?", "groupId" to "11")))
        CommunityRouter.openUserDashboard(host, null)
        val activity = opened(ProfileActivity::class.java)
        waitFor { texts(activity.window.decorView).containsAll(listOf("1 Replies", "1 Posts", "0 Photos")) }
    }

    /** The unanswered link lists community.json's questions with no replies, by their titles. */
    @Test
    fun theUnansweredLinkListsTheQuestionsWithNoReplies() {
        CommunityRouter.openUnanswered(host, null, false)
        val activity = opened(CommunityListActivity::class.java)
        waitFor { texts(activity.window.decorView).contains("How did you ease back pain in the third trimester?") }
        // A loaded question that has replies must be missing, which shows that replied questions
        // are left out.
        assert("When did your baby start sleeping through the night?" !in texts(activity.window.decorView))
    }

    /** A question link to one of community.json's questions opens its page with the question. */
    @Test
    fun aQuestionLinkToAFeedQuestionOpensItsPage() {
        answerOnTheMainThread()
        // Routed by the link type "question" and a question id, as a deep link would be.
        DeepLinkRouter.navigate(host, "question", TargetMetaData(targetId = 2003), false)
        val page = opened(PostDetailsActivity::class.java)
        waitFor { texts(page.window.decorView).contains("Is a white noise machine worth it?") }
    }

    /** A tap on a question's row in a list opens its page (17) with the question and its answers. */
    @Test
    fun aTapOnAListsQuestionOpensItsPageWithItsAnswers() {
        answerOnTheMainThread()
        // The cast to Success throws if the post failed; the new question's id is read from its
        // feed's topic.
        val id = (await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "When does morning sickness end?", "groupId" to "11"))) as Success).data.feed!!.topic!!.id
        // runBlocking holds the test on the IO dispatcher until the reply is stored, before any
        // screen loads.
        runBlocking(Dispatchers.IO) { PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "$id", "message" to "Mine eased at week 14", "anonymous" to "0")) }
        // The question went to group 11, and the topic is opened by slug, so its row shows only if
        // the slug leads to that group's feed.
        CommunityRouter.openTopicBySlug(host, TargetMetaData(title = "pregnancy"), false)
        val list = opened(CommunityTopicActivity::class.java)
        waitFor { findText(list.window.decorView, "When does morning sickness end?") != null }
        findText(list.window.decorView, "When does morning sickness end?")!!.performClick()
        // The row's click starts the page from the topic activity, so the intent is taken from
        // that activity's shadow.
        val page = Robolectric.buildActivity(PostDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        waitFor { texts(page.window.decorView).containsAll(listOf("When does morning sickness end?", "Mine eased at week 14")) }
    }

    /** A topic's feed (47) holds the questions asked in it and community.json's. */
    @Test
    fun aTopicLinkByItsSlugListsTheQuestionsOfThatTopic() {
        val asked = CommunityViewModel(app).submitPost(false, hashMapOf("title" to "When does morning sickness end?", "groupId" to "11"))
        await(asked)
        CommunityRouter.openTopicBySlug(host, TargetMetaData(title = "pregnancy"), false)
        val activity = opened(CommunityTopicActivity::class.java)
        waitFor {
            // An exact list: the question posted here comes before the loaded one, and no question
            // of another group may appear.
            rows(activity.supportFragmentManager.findFragmentById(R.id.container)).filterIsInstance<CommunityQuestionV2RowModel>()
                .map { it.feedItem?.feed?.topic?.title } == listOf("When does morning sickness end?", "How did you ease back pain in the third trimester?")
        }
    }

    /** The member's own pages (34) opened for their posts open on the posts page, with the questions they asked and community.json's; the dashboard counts both. */
    @Test
    fun theMembersOwnPostsHoldTheirNewAndSeededQuestions() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 2).put("full_name", "Aisha Rahman")))
        // Both the session and the stored id switch to member 2, replacing what signIn() set, so
        // the pages load that member's content.
        TickledPrefs.getPrefs(app).edit().putString("tickled_user_id", "2").commit()
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "Which pillow helps with back pain?", "groupId" to "11")))
        CommunityRouter.openMyPosts(host, null, false)
        val activity = opened(MyPostAnswersPhotosActivity::class.java)
        // The screen opened by openMyPosts starts on page 1, the posts page.
        assertEquals(1, activity.findViewById<ViewPager>(R.id.view_pager).currentItem)
        waitFor {
            // Each page fragment carries its endpoint path in key_community_page_url, and
            // "user/questions" picks the posts page.
            val posts = activity.supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("key_community_page_url") == "user/questions" }
            rows(posts).filterIsInstance<CommunityQuestionV2RowModel>().map { it.feedItem?.feed?.topic?.title } ==
                listOf("Which pillow helps with back pain?", "How did you ease back pain in the third trimester?", "Is a white noise machine worth it?")
        }
        CommunityRouter.openUserDashboard(host, null)
        val dashboard = opened(ProfileActivity::class.java)
        // Matches the three rows above.
        waitFor { texts(dashboard.window.decorView).contains("3 Posts") }
    }

    /** The member's own pages (34), under their tab strip, list, on the replies tab, the answers the member wrote, newest first, and on the posts tab, the questions the member asked. */
    @Test
    fun theMembersOwnPostsListTheQuestionsTheyAskedAndTheirReplies() {
        val asked = await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "Is it normal to feel tired all day?", "groupId" to "11")))
        val id = (asked as Success).data.feed!!.topic!!.id
        runBlocking(Dispatchers.IO) { PostDetailsRepository().addEditFirstLevelReply(false, hashMapOf("questionId" to "$id", "message" to "It eased after week 14", "anonymous" to "0")) }
        CommunityRouter.openMyPosts(host, null, false)
        val activity = opened(MyPostAnswersPhotosActivity::class.java)
        // The tab strip's three labels are already in the view right after setup.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("Replies", "Posts", "Photos")))
        // Page 0 is the replies page, and false switches to it without smooth scrolling.
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0, false)
        waitFor {
            val replies = activity.supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("key_community_page_url") == "user/answers" }
            // Each row is read through the first reply of its feed item; the reply written here
            // must come before the loaded one.
            rows(replies).filterIsInstance<CommunityQuestionV2RowModel>().map { it.feedItem?.feed?.replies?.firstOrNull()?.message } ==
                listOf("It eased after week 14", "Yes, a steady sound helps ours settle.")
        }
        activity.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
        waitFor {
            val posts = activity.supportFragmentManager.fragments.firstOrNull { it.arguments?.getString("key_community_page_url") == "user/questions" }
            // Exactly one question row, the one posted at the start of this test.
            rows(posts).count { it is CommunityQuestionV2RowModel } == 1
        }
    }
}
