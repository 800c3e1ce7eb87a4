/*
 * Opens a pregnancy checklist (screen 3 from CoreApp.createIntent) against the stub server, taps
 * the info action and tests the help sheet's two buttons by the activity each one starts. openHelp
 * returns only once the sheet has a view, so its buttons exist before a test clicks them.
 */
package com.dallenia.checklist.ui

import android.view.View
import com.dallenia.utils.activity.WebViewActivity
import com.velvovan.app.R
import core.CoreApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class ChecklistBottomSheetFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    private fun openHelp(): Pair<ChecklistActivity, ChecklistBottomSheetFragment> {
        val intent = (app as CoreApp).createIntent(3).putExtra("tracker_type", "pregnant")
        val activity = Robolectric.buildActivity(ChecklistActivity::class.java, intent).setup().get()
        // The sheet that this action shows is looked up below in the ChecklistFragment's child
        // manager under the tag "bottom".
        shadowOf(activity).clickMenuItem(R.id.action_info)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChecklistFragment>().first()
        lateinit var sheet: ChecklistBottomSheetFragment
        // The sheet arrives later, so the wait holds until the tag resolves and the sheet has a
        // view. It also stores the sheet, which lateinit needs before the return.
        waitFor { (fragment.childFragmentManager.findFragmentByTag("bottom") as ChecklistBottomSheetFragment?)?.also { sheet = it }?.view != null }
        return activity to sheet
    }

    /** The checklist's help sheet: its close button asks the checklist to open the tracker (screen 38) for a result. */
    @Test
    fun closingTheHelpSheetOpensTheTracker() {
        val (activity, sheet) = openHelp()
        sheet.requireView().findViewById<View>(R.id.close_button).performClick()
        // Read from the for-result queue rather than nextStartedActivity, because the tracker is
        // started for a result.
        assertEquals("com.dallenia.tracker.ui.TrackerActivity", shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    /** Its FAQ button opens the checklist FAQ page. */
    @Test
    fun theHelpSheetsFaqButtonOpensTheFaqPage() {
        val (activity, sheet) = openHelp()
        sheet.requireView().findViewById<View>(R.id.faq_button).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
