/*
 * Opens the VIP home for a member signed in as user 12. The intent comes from
 * CoreApp.openScreen(11), and a local StubServer answers. The tests check that an approved member
 * sees the job board fragment with its job types. They also check the offline empty state and its
 * retry, and the toolbar credit balance that leads to the profile. Each test makes a fresh server
 * instance and stops it afterwards.
 */
package com.dallenia.vip.members.ui.activities

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.dallenia.vip.members.ui.VipProfileLandingActivity
import com.dallenia.vip.members.ui.fragments.VipJobBoardFragment
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VIPActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** The VIP home (screen 11) asks the member's VIP status and shows an approved member the job board with its job types. */
    @Test
    fun anApprovedMemberSeesTheJobBoard() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        // openScreen returns the intent for screen 11, and the test launches VIPActivity with it.
        val activity = Robolectric.buildActivity(VIPActivity::class.java, (app as CoreApp).openScreen(11)).setup().get()
        // The board fragment is added only after the status request returns, so the test waits for
        // it before reading texts.
        waitFor { activity.supportFragmentManager.fragments.any { it is VipJobBoardFragment } }
        val root = activity.findViewById<View>(R.id.parent_container)
        waitFor { texts(root).containsAll(listOf("Welcome, VIP parent", "Jobs for you", "Surveys", "Polls")) }
    }

    /** Opened offline, the board shows its empty state; its retry, tapped again once back online, loads the board. */
    @Test
    fun theBoardsRetryLoadsItOnceBackOnline() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The current network info is saved so it can be restored later. Setting null makes the
        // app see no active network.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(VIPActivity::class.java, (app as CoreApp).openScreen(11)).setup().get()
        waitFor { activity.findViewById<View>(R.id.btn_retry)?.isShown == true }
        // This first tap happens while still offline. Only the second tap, after the network is
        // restored, is expected to load the board.
        activity.findViewById<View>(R.id.btn_retry).performClick()
        shadowOf(connectivity).setActiveNetworkInfo(online)
        activity.findViewById<View>(R.id.btn_retry).performClick()
        waitFor { texts(activity.findViewById(R.id.parent_container)).contains("Jobs for you") }
    }

    /** The board's toolbar shows the member's credit balance; a tap on it opens the VIP profile. */
    @Test
    fun theBoardShowsTheCreditBalance() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 12)))
        val activity = Robolectric.buildActivity(VIPActivity::class.java, (app as CoreApp).openScreen(11)).setup().get()
        // The container must be shown and contain the 110 balance before the test taps it.
        waitFor { activity.findViewById<View>(R.id.ll_credit_container)?.let { it.isShown && texts(it).contains("110") } == true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the taps' debounce
        activity.findViewById<View>(R.id.ll_credit_container).performClick()
        // A tap on the credit container opens VipProfileLandingActivity.
        assertEquals(VipProfileLandingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
