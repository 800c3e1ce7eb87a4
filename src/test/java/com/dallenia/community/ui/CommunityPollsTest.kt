package com.dallenia.community.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.community.rows.PollRowModel
import app.navigation.CommunityRouter
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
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
import testing.texts
import testing.views
import testing.waitFor

/** The community's poll posts, from the stand-in server's community feed. */
@RunWith(RobolectricTestRunner::class)
class CommunityPollsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @After
    fun stop() = server.stop()

    /**
     * The poll tab lists the feed's poll posts only, each as a poll card with its question and options: a
     * single choice poll's option rows, an image poll's options in its list.
     */
    @Test
    fun thePollTabShowsThePollPostsOfTheFeed() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 1)))
        CommunityRouter.openPoll(host, null, false)
        val activity = Robolectric.buildActivity(CommunityListActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        val screen = activity.window.decorView
        waitFor { texts(screen).containsAll(listOf("Cloth or disposable diapers?", "Cloth", "Disposable")) }
        val rows = (activity.supportFragmentManager.findFragmentById(R.id.container) as CommunityBaseFragment).listAdapter()!!.getItems()
        assertTrue(rows.size == 2 && rows.all { it is PollRowModel })
        (views(screen).first { it is RecyclerView } as RecyclerView).scrollToPosition(1)
        waitFor { texts(screen).containsAll(listOf("Which first food did your baby like best?", "Banana")) }
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.options_list).adapter!!.itemCount)
    }
}
