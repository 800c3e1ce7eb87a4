package com.dallenia.loginsignupv2.ui.fragments

import android.os.Looper
import androidx.core.os.bundleOf
import com.dallenia.loginsignupv2.di.LoginSignupModule
import com.dallenia.loginsignupv2.repository.LoginSignupLocalSource
import com.dallenia.loginsignupv2.repository.LoginSignupRemoteSource
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The forgot-password screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // The port is taken from R.string.base_url, so the server listens where that URL points;
        // load fills its data from DATA_DIR before any request is made.
        server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
        val verification = UserVerificationRepository(
            UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide())
        )
        val repository = LoginSignupRepository(LoginSignupRemoteSource(LoginSignupModule.provideAuthEndPoint()), LoginSignupLocalSource(app))
        runBlocking {
            verification.requestEmailOtp("bob@example.com", 0, "sign-up")
            // getValue throws when nothing was sent to the address, so setup fails at once if the
            // OTP request did not reach the server; runBlocking keeps the two calls in order.
            repository.registerWithEmail("bob@example.com", "Bob", "secret123", server.sent.getValue("bob@example.com"))
        }
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun sendsTheResetToTheEmailTyped() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val fragment = ForgotPasswordFragment().apply {
            arguments = bundleOf(
                app.getString(R.string.args_uv_auth_type) to "email",
                app.getString(R.string.args_uv_email) to "bob@example"
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.txtEmailMobile.setText("bob@example.com")
        fragment.binding.btnAction.performClick()

        // Up to 100 rounds, each idling 100 ms of looper time and sleeping 100 ms of real time so
        // background network work can finish; it stops early once the tagged child exists.
        for (i in 0 until 100) {
            if (fragment.childFragmentManager.findFragmentByTag("ForgotPasswordFragment") != null) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        // Before the click this entry held the sign-up code from setup, so reading "reset" shows
        // the reset request reached the server for the typed address.
        assertEquals("reset", server.sent["bob@example.com"])
        assertEquals(true, fragment.childFragmentManager.findFragmentByTag("ForgotPasswordFragment") != null)
    }
}
