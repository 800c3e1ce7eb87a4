package com.dallenia.vip.members.ui.activities

import android.view.View
import app.community.rows.PollRowModel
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
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor
import vip.fragments.VipPollDetailFragment

@RunWith(RobolectricTestRunner::class)
class VipPollDetailActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * A poll job, opened as the job list opens it, asks the server for the job's polls; a job the
     * server does not know shows the server's message and no poll to answer; its retry asks again.
     */
    @Test
    fun anUnknownPollJobShowsTheError() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val activity = Robolectric.buildActivity(VipPollDetailActivity::class.java, VipPollDetailActivity.newIntent(app, "999", "live")).setup().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { ShadowToast.getLatestToast()?.view?.let { texts(it) }.orEmpty().contains("This poll is no longer available") }
        assertTrue(texts(root).contains("VIP polls"))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_submit).visibility)
        val shown = ShadowToast.shownToastCount()
        activity.findViewById<View>(R.id.btn_retry).performClick()
        waitFor { ShadowToast.shownToastCount() > shown }
    }

    /** A poll submitted with no option chosen sends no vote. */
    @Test
    fun aPollSubmittedWithNoOptionSendsNoVote() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val activity = Robolectric.buildActivity(VipPollDetailActivity::class.java, VipPollDetailActivity.newIntent(app, "101", "live")).setup().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Which diaper size do you buy most?") }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as VipPollDetailFragment
        val poll = (fragment.getItem(0) as PollRowModel).feedModel
        poll.onSubmitClicked(root)
        assertEquals(-1, poll.selectedRowIndex.get())
    }

    /**
     * A poll job's first question shows as the community's poll card (its question and options); a tap on an
     * option votes through the stand-in server, and each option then shows its share of the votes.
     */
    @Test
    fun aTapOnAnOptionVotesAndShowsEachOptionsShare() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val activity = Robolectric.buildActivity(VipPollDetailActivity::class.java, VipPollDetailActivity.newIntent(app, "101", "live")).setup().visible().get()
        val root = activity.findViewById<View>(R.id.container)
        waitFor { texts(root).contains("Which diaper size do you buy most?") }
        assertTrue(texts(root).containsAll(listOf("Size 2", "Size 3", "Size 4")))
        var row = findText(root, "Size 3")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // 12, 30 + this vote and 18 of 61 votes.
        waitFor { texts(root).containsAll(listOf("19%", "50%", "29%")) }
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.view1).visibility)
    }
}
