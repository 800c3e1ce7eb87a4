/*
 * Tests EditProfileVerificationActivity in phone and email modes against the stub server. Screens
 * are built from createPhoneIntent or createEmailIntent. enterCode() completes any flow that has
 * reached the code page: it types the code the server recorded for the identifier and checks that
 * the screen finishes with RESULT_OK. Further tests check the back confirmation alert and that an
 * email already used by another account gets no code and leaves the screen on the email page.
 */
package com.dallenia.profile.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.common2.TapAlertFragment
import app.forms.ProfileEmailVerificationFragment
import app.forms.ProfileOtpVerificationFragment
import com.dallenia.loginsignupv2.di.LoginSignupModule
import com.dallenia.loginsignupv2.repository.LoginSignupLocalSource
import com.dallenia.loginsignupv2.repository.LoginSignupRemoteSource
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.userverification.dtos.MobileAuthData
import com.mukesh.OtpView
import com.velvovan.app.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import testing.tapText
import testing.waitFor
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

@RunWith(RobolectricTestRunner::class)
class EditProfileVerificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StubServer.start(8080).load(StubServer.DATA_DIR)

    @After
    fun stop() = server.stop()

    /**
     * A code must already have been sent to identifier, or server.sent.getValue throws.
     */
    private fun enterCode(activity: EditProfileVerificationActivity, identifier: String) {
        // Waits for the code page's view to exist before typing into its otp view.
        waitFor { activity.supportFragmentManager.fragments.any { it is ProfileOtpVerificationFragment && it.view != null } }
        activity.findViewById<OtpView>(R.id.otp_view).setText(server.sent.getValue(identifier))
        activity.findViewById<View>(R.id.btn_verify).performClick()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun aPhoneNumberIsValidatedThenVerifiedWithTheCodeSentToIt() {
        val activity = Robolectric.buildActivity(EditProfileVerificationActivity::class.java,
            EditProfileVerificationActivity.createPhoneIntent(app, "9123", "+65", "sg", true)).setup().get()
        val validate = activity.findViewById<View>(R.id.btn_validate)
        // The screen opens with the short number from the intent, and validate is disabled at that
        // point.
        assertEquals(false, validate.isEnabled)
        activity.findViewById<EditText>(R.id.txt_mobile).setText("91234567")
        // Typing the full eight-digit number is what enables validate.
        waitFor { validate.isEnabled }
        validate.performClick()
        val send = activity.findViewById<View>(R.id.btn_send_otp)
        // The send button appears only once validation has answered.
        waitFor { send.visibility == View.VISIBLE }
        send.performClick()

        enterCode(activity, "91234567")
        // The result intent carries the number, the country's ISO code and its dial code as one
        // MobileAuthData.
        assertEquals(MobileAuthData("91234567", "sg", "+65"),
            shadowOf(activity).resultIntent.getParcelableExtra<MobileAuthData>(app.getString(R.string.args_uv_mobile)))
    }

    @Test
    fun backAsksFirstAndOnlyOkLeaves() {
        // The back behaviour is checked once in phone mode and once in email mode.
        listOf(EditProfileVerificationActivity.createPhoneIntent(app, "9123", "+65", "sg", true),
            EditProfileVerificationActivity.createEmailIntent(app, "mia@example.com", true)).forEach { intent ->
            val activity = Robolectric.buildActivity(EditProfileVerificationActivity::class.java, intent).setup().get()
            // Cancel runs first on the same screen, so OK is tested on a screen that is still
            // open.
            for (button in listOf("Cancel", "OK")) {
                activity.onBackPressedDispatcher.onBackPressed()
                lateinit var alert: TapAlertFragment
                waitFor {
                    // The alert is a child fragment of one of the activity's fragments, so the
                    // child managers are searched; alert is assigned inside the wait once a shown
                    // one is found.
                    activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                        .filterIsInstance<TapAlertFragment>().firstOrNull { it.view != null }?.also { alert = it } != null
                }
                tapText(alert.requireView(), button)
                // The tap dismisses the alert, which drops its view.
                waitFor { alert.view == null }
                // Only OK finishes the screen; Cancel leaves it open.
                assertEquals(button == "OK", activity.isFinishing)
            }
        }
    }

    @Test
    fun anEmailAnotherAccountUsesGetsNoCode() {
        // Registers bob with the same repositories the app uses, so the email belongs to another
        // account before the screen opens.
        val verification = UserVerificationRepository(UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide()))
        runBlocking {
            // The sign-up code must be requested first, because registration reads it back from
            // server.sent.
            verification.requestEmailOtp("bob@example.com", 0, "sign-up")
            LoginSignupRepository(LoginSignupRemoteSource(LoginSignupModule.provideAuthEndPoint()), LoginSignupLocalSource(app))
                .registerWithEmail("bob@example.com", "Bob", "secret123", server.sent.getValue("bob@example.com"))
        }
        // Clearing the record means any code the screen sends afterwards would show up.
        server.sent.clear()
        val activity = Robolectric.buildActivity(EditProfileVerificationActivity::class.java,
            EditProfileVerificationActivity.createEmailIntent(app, "mia@example.com", true)).setup().get()
        activity.findViewById<EditText>(R.id.txt_email).setText("bob@example.com")
        activity.findViewById<View>(R.id.btn_send_otp).performClick()

        waitFor { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.uv_email_in_use),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvTitle).text.toString())
        // No code went out, and the single remaining fragment shows the screen stayed on the email
        // page.
        assertTrue(server.sent.isEmpty())
        assertTrue(activity.supportFragmentManager.fragments.single() is ProfileEmailVerificationFragment)
    }
}
