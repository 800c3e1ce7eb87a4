/*
 * Opens the rewards screens the way RewardNavigator routes to them from a bare host activity, with
 * each test signed in on its own StubServer. screen() captures the started intent and returns an
 * activity controller that has not yet been created. This lets a test drive pause, stop, start and
 * resume itself, while open() simply sets up and shows the screen. Some tests swap the Rx IO
 * scheduler for a TestScheduler to hold background requests until a chosen lifecycle point. The
 * scheduler is reset after each test.
 */
package com.velvovan.rewards.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.navigation.RewardNavigator
import app.prefs.TickledPrefs
import com.dallenia.data.TargetMetaData
import com.velvovan.app.R
import com.dallenia.utils.network.Response
import com.velvovan.rewards.data.dtos.RewardDetailResponse
import core.CoreApp
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import resource.Success
import rewards.RewardsRepository
import server.StubServer
import testing.findText
import testing.texts
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class RewardsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @Before
    fun signIn() = (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7).put("full_name", "Mia Tan")))

    /** Holds the requests started once it is set as the IO scheduler until it runs them. */
    private val io = TestScheduler()

    @After
    fun stop() {
        server.stop()
        // RxJavaPlugins is global, so without this reset a later test would still queue its IO
        // work on a TestScheduler nothing triggers.
        RxJavaPlugins.reset()
    }

    /**
     * The controller is returned before setup so the caller chooses the lifecycle steps.
     */
    private fun screen(navigate: (FragmentActivity) -> Unit): ActivityController<out FragmentActivity> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigate(host)
        val intent = shadowOf(host).nextStartedActivity
        // Loads whatever class the navigator named; asSubclass throws if it is not a
        // FragmentActivity, and an intent without a component fails on the !!.
        val activity = Class.forName(intent.component!!.className).asSubclass(FragmentActivity::class.java)
        return Robolectric.buildActivity(activity, intent)
    }

    private fun open(navigate: (FragmentActivity) -> Unit): FragmentActivity = screen(navigate).setup().visible().get()

    @Test
    fun theRewardsOpenAsScreen7AndListTheServersRewardsByCategory() {
        val activity = open { RewardNavigator.openFeatureScreenFromNotification(it, TargetMetaData(), true) }
        waitFor { texts(activity.window.decorView).containsAll(listOf("Baby care", "Baby wipes voucher", "Books", "Storybook")) }
    }

    /** The rewards left while their list is loading load it again on return. */
    @Test
    fun theRewardsLeftWhileLoadingLoadOnReturn() {
        // Set before the screen is built, so the list request it starts on the IO scheduler waits
        // in io instead of running.
        RxJavaPlugins.setIoSchedulerHandler { io }
        // The screen is left while that request is still held.
        val rewards = screen { RewardNavigator.openFeatureScreenFromNotification(it, TargetMetaData(), false) }.setup().pause().stop()
        rewards.start().resume()
        // The held work runs only after the screen has returned; the list must still appear.
        io.triggerActions()
        waitFor { texts(rewards.get().window.decorView).contains("Baby wipes voucher") }
    }

    /** A reward redeemed as the screen is left shows its coupon on return. */
    @Test
    fun aRewardRedeemedAsTheScreenIsLeftShowsItsCouponOnReturn() {
        val rewards = screen { RewardNavigator.openFeatureScreenFromNotification(it, TargetMetaData(), false) }.setup().visible()
        val activity = rewards.get()
        waitFor { findText(activity.window.decorView, "Baby wipes voucher") != null }
        (findText(activity.window.decorView, "Baby wipes voucher")!!.parent as View).findViewById<View>(R.id.btn_redeem).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("reward_dialog") as DialogFragment?)?.view != null }
        // Set only now, so the list load and dialog ran normally and only the redeem request is
        // held.
        RxJavaPlugins.setIoSchedulerHandler { io }
        (activity.supportFragmentManager.findFragmentByTag("reward_dialog") as DialogFragment).requireView().findViewById<View>(R.id.btn_yes).performClick()
        // The screen is stopped while the redeem is still pending.
        rewards.pause().stop()
        io.triggerActions()
        // The held redeem and its main-thread result run while the screen is stopped; the coupon
        // must still show after start and resume.
        shadowOf(Looper.getMainLooper()).idle()
        rewards.start().resume()
        waitFor { findText(activity.window.decorView, "WIPES-4821") != null }
    }

    @Test
    fun redeemingARewardShowsItsCouponAndPutsItInTheHistories() {
        val activity = open { RewardNavigator.openFeatureScreenFromNotification(it, TargetMetaData(), false) }
        waitFor { findText(activity.window.decorView, "Baby wipes voucher") != null }
        val card = findText(activity.window.decorView, "Baby wipes voucher")!!.parent as View
        card.findViewById<View>(R.id.btn_redeem).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentByTag("reward_dialog") as DialogFragment?)?.view != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("reward_dialog") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_yes).performClick()
        waitFor { findText(activity.window.decorView, "WIPES-4821") != null }

        val points = open { RewardNavigator.openTargetScreen(it, TargetMetaData()) }
        // The points history lists the redeemed reward next to the check-in row, with "-" and
        // "100" as separate texts.
        waitFor { texts(points.window.decorView).containsAll(listOf("Baby wipes voucher", "-", "100", "Daily check-in")) }
        val history = open { RewardNavigator.openFeatureScreen(it, TargetMetaData()) }
        waitFor { texts(history.window.decorView).contains("Baby wipes voucher") }
        // Reads reward 12's detail straight from the repository, with no UI involved, after the
        // redeem has finished.
        val detail = runBlocking { RewardsRepository().fetchRewardDetails(12) } as Success<*>
        assertEquals("20", ((detail.data as Response<*>).data as RewardDetailResponse).rewards?.activePoints)
    }

    /** The points history (32) shows its rows and sets its toolbar when the app bar moves, not again on every layout pass. */
    @Test
    fun thePointsHistoryShowsItsRowsAndLaysOutOnlyOnAMove() {
        val history = open { RewardNavigator.openTargetScreen(it, TargetMetaData()) }
        waitFor { texts(history.window.decorView).contains("Daily check-in") }
        val title = history.findViewById<TextView>(R.id.txt_title)
        // Sets a marker that a later toolbar update would overwrite.
        title.text = "unchanged"
        history.window.decorView.requestLayout()
        // Idling 200 ms runs the requested layout pass; the title must keep the marker because the
        // app bar has not moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("unchanged", title.text.toString())
    }

    /** Rewards kept in an unreadable form leave the points history's balance at "--". */
    @Test
    fun unreadableKeptRewardsLeaveThePointsHistorysBalanceBlank() {
        // Stored before the screen opens, so the history reads the unreadable value when it
        // starts.
        TickledPrefs.setRewards(app, "not json")
        val history = open { RewardNavigator.openTargetScreen(it, TargetMetaData()) }
        // Checked right after setup, with no wait for the server.
        assertTrue(texts(history.window.decorView).contains("--"))
    }

    @Test
    fun aRewardsLinkOpensItsDetail() {
        // The link carries targetId 12, and the detail must show that reward's description.
        val activity = open { RewardNavigator.openRewardDetails(it, TargetMetaData(targetId = 12), false) }
        waitFor { texts(activity.window.decorView).contains("A picture book for toddlers.") }
    }
}
