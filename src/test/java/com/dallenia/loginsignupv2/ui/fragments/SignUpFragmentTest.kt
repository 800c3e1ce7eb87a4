/*
 * Runs an email sign-up through SignUpFragment against a StubServer and checks that it ends by
 * starting the main app activity with an auth code stored. The test first requests a sign-up OTP
 * through UserVerificationRepository. openSignUp then navigates straight to signUpFragment with
 * the email and the code the server recorded, and fills the name and matching passwords. waitFor
 * advances the main looper and real time until a supplier yields a value.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.prefs.TickledPrefs
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StubServer
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/** Sign-up by email on the sign-up screen, with the code the server sent, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignUpFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Each of up to 100 rounds idles 100 ms of looper time before calling get, returns the first
     * non-null result, and otherwise sleeps 100 ms; after about 10 s it throws.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    private fun openSignUp(email: String, code: String?): Pair<LoginSignUpActivity, SignUpFragment> {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The OTP travels as a navigation argument, so the screen is reached without the
        // verification step; a null code is stored in the bundle as null.
        host.navController.navigate(R.id.signUpFragment, bundleOf(
            app.getString(R.string.args_uv_auth_type) to "email",
            app.getString(R.string.args_uv_email) to email,
            app.getString(R.string.args_uv_otp) to code,
        ))
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if navigation did not land on SignUpFragment.
        val fragment = host.childFragmentManager.primaryNavigationFragment as SignUpFragment
        fragment.binding.txtName.setText("Ann")
        fragment.binding.txtPassword.setText("secret123")
        // Password and confirmation are the same, so a submit from this state is not held back by
        // a mismatch.
        fragment.binding.txtConfirmPassword.setText("secret123")
        return activity to fragment
    }

    @Test
    fun anEmailSignUpWithTheCodeSentEndsAtTheHomeWithTheTokenStored() {
        val verification = UserVerificationRepository(
            UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide())
        )
        runBlocking { verification.requestEmailOtp("ann@example.com", 0, "sign-up") }
        val (activity, fragment) = openSignUp("ann@example.com", server.sent["ann@example.com"])

        fragment.binding.btnSubmit.performClick()

        // nextStartedActivity gives null once its queue is empty, which ends the sequence; intents
        // without a component are skipped, so the first explicit launch is taken.
        val home = waitFor { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null } }
        assertEquals("app.main.AppActivity", home.component?.className)
        assertTrue(TickledPrefs.hasAuthCode(app))
        // After launching the home the sign-up activity must finish itself.
        assertTrue(activity.isFinishing)
    }
}
