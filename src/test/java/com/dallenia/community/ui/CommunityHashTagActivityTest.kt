/*
 * Robolectric tests of the hashtag feed screen against a StubServer on port 8080 loaded with its
 * data directory. Each test signs in through a server session and opens the feed with
 * CommunityRouter from a bare host activity. It then builds CommunityHashTagActivity from the
 * intent recorded on the host and reads rows from the CommunityHashTagFragment in R.id.container.
 * The first test posts two differently tagged questions beforehand, and the second cuts the
 * network before opening and restores it before tapping retry.
 */
package com.dallenia.community.ui

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.community.repository.CommunityViewModel
import app.community.rows.CommunityQuestionV2RowModel
import app.navigation.CommunityRouter
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.await
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class CommunityHashTagActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly started server
     * with the same loaded data, and stop() shuts it down afterwards.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** A hashtag's feed (61) lists the posts that carry the tag: community.json's and one asked on the device, no other. */
    @Test
    fun aHashtagsFeedListsThePostsThatCarryTheTag() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        // Two posts, of which only the first carries the sleep tag; the second must not appear in
        // the feed.
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "Any tips for a #sleep routine?", "groupId" to "13")))
        await(CommunityViewModel(app).submitPost(false, hashMapOf("title" to "Best #snacks for toddlers?", "groupId" to "14")))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openHashtagFeed(host, TargetMetaData(target = "sleep"))
        // The router only records an intent on the host, so the activity is built from that intent
        // and receives the router's extras.
        val activity = Robolectric.buildActivity(CommunityHashTagActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as CommunityHashTagFragment
        // The feed loads asynchronously; waitFor polls until the adapter has rows before they are
        // read.
        waitFor { fragment.listAdapter().getItems().isNotEmpty() }
        val titles = fragment.listAdapter().getItems().map { (it as? CommunityQuestionV2RowModel)?.feedItem?.feed?.topic?.title }
        // An exact list: the question posted in this test comes first, then the one from the
        // loaded data, and the snacks post is absent.
        assertEquals(listOf("Any tips for a #sleep routine?", "When did your baby start sleeping through the night?"), titles)
    }

    /** Opened offline, a hashtag's feed shows its empty state; back online, its retry loads the posts. */
    @Test
    fun theRetryOfAHashtagFeedOpenedOfflineLoadsItsPosts() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Kept so the same network info can be put back before the retry.
        val online = manager.activeNetworkInfo
        // With no active network the screen does not load, so the fragment is left in its empty
        // state.
        shadowOf(manager).setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommunityRouter.openHashtagFeed(host, TargetMetaData(target = "sleep"))
        val activity = Robolectric.buildActivity(CommunityHashTagActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as CommunityHashTagFragment
        assertTrue(fragment.isContentEmpty())

        // Connectivity is restored before the tap, because the retry's load needs it to fill the
        // list.
        shadowOf(manager).setActiveNetworkInfo(online)
        fragment.requireView().findViewById<View>(R.id.btn_retry).performClick()
        waitFor { fragment.listAdapter().getItems().isNotEmpty() }
    }
}
