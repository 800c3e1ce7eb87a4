/*
 * Exercises email sign-in on the email login page and in its view model, against a StubServer on
 * the base_url port. Before each test an account is registered by requesting a sign-up code and
 * using the code the server recorded. The local waitFor advances the main looper and sleeps in
 * turns, so results from background network work reach the UI. One test drives the fragment's
 * views and reads the refusal from a toast. The other drives EmailLoginViewModel directly and
 * checks the stored session and name.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.prefs.TickledPrefs
import com.dallenia.loginsignupv2.repository.LoginSignupLocalSource
import com.dallenia.loginsignupv2.repository.LoginSignupRemoteSource
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.dallenia.loginsignupv2.di.LoginSignupModule
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.dallenia.loginsignupv2.viewmodels.EmailLoginViewModel
import com.velvovan.app.R
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/** Sign-in by email on the email login screen and its view model, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EmailLoginFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
        // Registering in @Before means each test starts with an existing account for this email.
        val verification = UserVerificationRepository(
            UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide())
        )
        val repository = LoginSignupRepository(LoginSignupRemoteSource(LoginSignupModule.provideAuthEndPoint()), LoginSignupLocalSource(app))
        runBlocking {
            verification.requestEmailOtp("bob@example.com", 0, "sign-up")
            repository.registerWithEmail("bob@example.com", "Bob", "secret123", server.sent.getValue("bob@example.com"))
        }
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Returns the first non-null result. Each of up to 100 rounds advances 100 ms of looper time,
     * then sleeps 100 ms of real time so background threads can finish; if nothing appears, it
     * throws after about 10 seconds.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a toast's custom view can
     * be searched.
     */
    private fun texts(view: View?): List<CharSequence> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text)
        else -> emptyList()
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val fragment = EmailLoginFragment()
        // The page is added straight into the content view, outside navigation.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.binding.txtEmail.setText("bob@example.com")
        // The sign-in button is waited for until visible after the email is typed, before the
        // password is entered.
        waitFor { fragment.binding.btnSignIn.takeIf { it.visibility == View.VISIBLE } }
        fragment.binding.txtPassword.setText("secret124")
        fragment.binding.btnSignIn.performClick()

        // The refusal appears as a toast whose view contains the server's message; the latest
        // toast may be null until it is shown.
        waitFor { ShadowToast.getLatestToast()?.takeIf { "Incorrect login details or password" in texts(it.view) } }
        assertFalse(TickledPrefs.hasAuthCode(app))
    }

    @Test
    fun theRightPasswordSignsInAndStoresTheSession() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        // The view model is scoped to the activity, so this is the same instance the activity's
        // pages would get.
        val model = ViewModelProvider(activity)[EmailLoginViewModel::class.java]

        model.onEmailInputChanged("bob@example.com")
        // Waits until the email check reports "Existing", the account registered in @Before.
        waitFor { model.emailCheckStatus.value.takeIf { it.name == "Existing" } }
        model.onPasswordInputChanged("secret123")
        model.signIn()

        waitFor { TickledPrefs.getAuthCode(app).takeIf { !it.isNullOrEmpty() } }
        // A successful sign-in also stores the registered full name under tickled_user_fullname.
        assertEquals("Bob", waitFor { TickledPrefs.getPrefs(app).getString("tickled_user_fullname", null) })
    }
}
