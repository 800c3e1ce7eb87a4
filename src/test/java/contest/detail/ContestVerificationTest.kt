/*
 * Walks the email verification screen through the stub server. Submitting asks the server to send
 * a code. The code the server recorded for that address is typed into the OTP view, and verifying
 * finishes the screen with the email in its result. The server keeps each code it sent in its sent
 * map, which is how the test knows the right one. waitFor covers the network steps between the
 * clicks.
 */
package contest.detail

import android.app.Activity
import android.view.View
import com.dallenia.contest.ui.activities.ContestVerificationActivity
import com.mukesh.OtpView
import com.velvovan.app.R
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
class ContestVerificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    @Test
    fun theEmailIsVerifiedWithTheCodeTheServerSentAndGoesBackToTheContest() {
        val controller = Robolectric.buildActivity(ContestVerificationActivity::class.java,
            ContestVerificationActivity.createEmailIntent(app, "ann@example.com")).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.btn_submit).performClick()
        // The OTP fragment having a view is the sign that the code request succeeded.
        waitFor { activity.supportFragmentManager.fragments.any { it is ContestOtpFragment && it.view != null } }

        // getValue throws if no code was sent to that address, which fails the test at this point.
        val code = server.sent.getValue("ann@example.com")
        activity.findViewById<OtpView>(R.id.otp_view).setText(code)
        activity.findViewById<View>(R.id.btn_verify).performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The key of the result extra is itself a string resource, so it is looked up rather than
        // written out.
        assertEquals("ann@example.com", shadowOf(activity).resultIntent.getStringExtra(app.getString(R.string.args_uv_email)))
    }
}
