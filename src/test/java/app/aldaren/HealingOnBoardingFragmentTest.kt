/*
 * Drives the healing onboarding screen against a stub server on port 8080 loaded with the shared
 * data directory. JUnit builds a new test instance for each test, so each test starts its own
 * server, and the @After method stops it. The test signs in a session and waits for the first
 * question fragment's view. It then checks that moving on without an answer shows an error,
 * answers, reaches a second step, confirms it and waits for the activity to finish with RESULT_OK.
 */
package app.aldaren

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dallenia.tracker.ui.HealingOnBoardingActivity
import com.velvovan.app.R
import core.CoreApp
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class HealingOnBoardingFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * The healing onboarding (from the baby status screen's loss report): a step needs its answer; the
     * server takes the answers and hands back the healing tracker, and the screen closes with RESULT_OK.
     */
    @Test
    fun answeringEveryStepStartsHealingMode() {
        (app as CoreApp).setUserToken(server.newSession(JSONObject().put("id", 7)))
        // setup() takes the activity through creation to resume, so its fragments can be added
        // before the wait below.
        val activity = Robolectric.buildActivity(HealingOnBoardingActivity::class.java,
            HealingOnBoardingActivity.newIntent(app)).setup().get()
        lateinit var question: HealingQuestionFragment
        // Captures the first question fragment once its view exists, so a later wait can tell it
        // apart from the next step's fragment by identity.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<HealingQuestionFragment>().firstOrNull()?.also { question = it }?.view != null }
        val next = activity.findViewById<View>(R.id.btn_next)

        next.performClick()
        val error = question.requireView().findViewById<TextView>(R.id.txt_error)
        assertEquals("Please choose one", error.text.toString())

        // The container's first child is itself a group of options; its first child is tapped as
        // the answer.
        val tags = question.requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0) as ViewGroup
        tags.getChildAt(0).performClick()
        next.performClick()
        // The step has advanced once a question fragment other than the captured one has a view.
        waitFor { activity.supportFragmentManager.fragments.filterIsInstance<HealingQuestionFragment>().any { it !== question && it.view != null } }
        assertFalse(activity.isFinishing)
        next.performClick() // the date step starts on today

        // Finishing waits on the server's answer, so it is polled rather than checked at once.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
