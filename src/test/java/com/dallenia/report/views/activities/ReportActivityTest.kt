/*
 * Drives the report screen under Robolectric against a stub server on port 8080, which is started
 * for each test instance and stopped after each test. Each test stores a fresh session, opens the
 * screen for reported user 21 with a report type, and waits for the reason radio buttons to
 * appear. It then taps the done menu item and reads the toast that results. A chosen reason with a
 * note should finish the screen; sending with nothing checked should only show a prompt.
 */
package com.dallenia.report.views.activities

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun open(type: String): ReportActivity {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 8)))
        val eventMap = hashMapOf<String, Any>("reported_user_id" to "21", "report_selection_type" to "report_user")
        return Robolectric.buildActivity(ReportActivity::class.java, ReportActivity.newIntent(app, 21, type, eventMap)).setup().get()
    }

    /**
     * Walks the tree depth-first and collects matches in child order. A matching group is returned
     * alone, without searching its children, and a non-group that doesn't match yields an empty
     * list.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        if (type.isInstance(view)) listOf(type.cast(view)!!)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList()

    /**
     * Reads the first TextView inside the latest toast's view; the !! throws if that toast has no
     * view.
     */
    private fun toast() = views(ShadowToast.getLatestToast().view!!, TextView::class.java).first().text.toString()

    private fun reasons(activity: ReportActivity) = views(activity.window.decorView, RadioButton::class.java)

    @Test
    fun reportingAUserListsTheUserReasonsAndSendsTheChosenOne() {
        val activity = open("user")
        waitFor { reasons(activity).isNotEmpty() }
        assertEquals(listOf("Spam or advertising", "Rude or abusive", "Fake account"), reasons(activity).map { it.text.toString() })

        // Index 2 is the third reason, "Fake account", in the order asserted above.
        reasons(activity)[2].performClick()
        views(activity.window.decorView, EditText::class.java).single().setText("Not a real parent")
        shadowOf(activity).clickMenuItem(R.id.action_topic_done)
        waitFor { activity.isFinishing }
        assertEquals(app.getString(R.string.community_reported), toast())
    }

    @Test
    fun sendingWithoutAReasonAsksForOneAndKeepsTheScreen() {
        val activity = open("question")
        waitFor { reasons(activity).size == 3 }
        shadowOf(activity).clickMenuItem(R.id.action_topic_done)
        assertEquals(app.getString(R.string.community_select_report_reason), toast())
        assertFalse(activity.isFinishing)
        assertTrue(reasons(activity).none { it.isChecked })
    }
}
