/*
 * Starts the tracker screen (38) for a new session with no tracker, which shows the create-profile
 * page, and follows each of its options. pick checks the page's three options and taps one. The
 * tests then answer the started activity by hand or walk the loss dialog. tab reads the fragment
 * now shown inside TrackerFragment, so each test waits until it becomes the expected tracker or
 * the page returns.
 */
package com.dallenia.tracker.ui.fragments

import android.app.Activity
import android.content.Intent
import android.view.View
import com.dallenia.duedate.CalculateDueDateActivity
import com.dallenia.tracker.ui.AddEditKidActivity
import com.dallenia.tracker.ui.TrackerActivity
import app.common2.TapAlertFragment
import app.common2.TrackerHelper
import app.prefs.TickledPrefs
import com.velvovan.app.R
import core.CoreApp
import java.util.Calendar
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import server.StubServer
import testing.ShadowMainThreadRecreate
import testing.findText
import testing.tapText
import testing.texts
import testing.waitFor

/**
 * Every test of this class runs with the ShadowMainThreadRecreate shadow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainThreadRecreate::class])
class TrackerCreateProfileFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /** Screen 38 of a user with no tracker, once [option] of its create-profile page is tapped. */
    private fun pick(option: String): ActivityController<TrackerActivity> {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        val controller = Robolectric.buildActivity(TrackerActivity::class.java, app.getScreenIntent(38)).setup()
        // Drains the main looper so the create-profile page is drawn before its texts are read.
        ShadowLooper.idleMainLooper()
        val root = controller.get().window.decorView
        assertTrue(listOf("Add your child", "Add pregnancy profile", "Report a pregnancy loss").all { it in texts(root) })
        findText(root, option)!!.performClick()
        return controller
    }

    /** The tab that screen 38 shows now. */
    private fun tab(controller: ActivityController<TrackerActivity>) =
        controller.get().supportFragmentManager.fragments.filterIsInstance<TrackerFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.firstOrNull()

    @Test
    fun aPregnancyAddedFromTheCreateProfilePageShowsItsTrackerAtOnce() {
        val controller = pick("Add pregnancy profile")
        val calculator = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(CalculateDueDateActivity::class.java.name, calculator.component?.className)
        // A due date six months ahead of now keeps the pregnancy in the future whenever the test
        // runs.
        val dueDate = Calendar.getInstance().apply { add(Calendar.MONTH, 6) }
        shadowOf(controller.get()).receiveResult(calculator, Activity.RESULT_OK,
            Intent().putExtra("milliseconds", dueDate.timeInMillis).putExtra("method", "calculator"))

        waitFor { tab(controller) is PregnancyTrackerFragmentV2 }
        // The stored due date must equal the picked date in TrackerHelper.DATE_FORMAT, so it is
        // kept as text and not as milliseconds.
        assertEquals(TrackerHelper.DATE_FORMAT.format(dueDate.time), TickledPrefs.getDueDate(app))
    }

    @Test
    fun aKidAddedFromTheCreateProfilePageShowsItsTrackerAtOnce() {
        val controller = pick("Add your child")
        val form = shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(AddEditKidActivity::class.java.name, form.component?.className)
        // Kid 1 is stored before the result is delivered, so the tracker finds a kid when it
        // refreshes.
        TrackerHelper.addCymeVio(app, 1, true, null) // what the form's save keeps
        shadowOf(controller.get()).receiveResult(form, Activity.RESULT_OK, Intent())

        waitFor { tab(controller) is KidsTrackerFragment }
    }

    /** A due date removed from the create-profile page's loss dialog: the tracker shows anew and offers a pregnancy again. */
    @Test
    fun aDueDateRemovedFromTheCreateProfilePageShowsTheTrackerAnew() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        // With a stored due date the loss dialog offers to delete it.
        TickledPrefs.setDueDate(app, "2026-09-01")
        val controller = Robolectric.buildActivity(TrackerActivity::class.java, app.getScreenIntent(38)).setup()
        tapText(controller.get().window.decorView, "Report a pregnancy loss")
        lateinit var dialog: AldaRenDialog
        // The dialog is a child of the current tab, and the wait runs until its view exists so its
        // button can be clicked.
        waitFor { (tab(controller)?.childFragmentManager?.fragments?.firstOrNull() as? AldaRenDialog)?.also { dialog = it }?.view != null }
        dialog.requireView().findViewById<View>(R.id.delete_due_date).performClick()
        lateinit var confirm: TapAlertFragment
        waitFor { dialog.childFragmentManager.fragments.filterIsInstance<TapAlertFragment>().firstOrNull()?.also { confirm = it }?.view != null }
        // The confirm alert's secondary button carries out the deletion.
        confirm.requireView().findViewById<View>(R.id.button_secondary).performClick()

        waitFor { "Add pregnancy profile" in texts(controller.get().window.decorView) }
        // After the delete the page offers a pregnancy profile again, and the stored due date is
        // null.
        assertNull(TickledPrefs.getDueDate(app))
    }
}
