package com.dallenia.loginsignupv2.viewmodels

import android.app.Application
import android.os.Looper
import app.prefs.TickledPrefs
import com.dallenia.loginsignupv2.di.LoginSignupModule
import com.dallenia.loginsignupv2.repository.LoginSignupLocalSource
import com.dallenia.loginsignupv2.repository.LoginSignupRemoteSource
import com.dallenia.loginsignupv2.repository.LoginSignupRepository
import com.velvovan.app.R
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ApiResult
import server.StubServer

/**
 * Sign-up and sign-in as the screens do them, against the stand-in server on the port of the
 * app's base_url.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSignUpTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val baseUrl = app.getString(R.string.base_url)
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(URI(baseUrl).port).load(StubServer.DATA_DIR)
    }

    @After
    fun stopServer() = server.stop()

    private fun repository() = LoginSignupRepository(
        LoginSignupRemoteSource(LoginSignupModule.provideAuthEndPoint()),
        LoginSignupLocalSource(app)
    )

    /** Runs the main looper until the view model sends an event of type E. */
    private inline fun <reified E> Flow<Any>.await(): E {
        val events = mutableListOf<Any>()
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { collect { events += it } }
        val end = System.currentTimeMillis() + 10_000
        while (events.none { it is E } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        job.cancel()
        return events.filterIsInstance<E>().first()
    }

    private fun signUp(email: String, password: String) = SignUpViewModel(app, repository()).run {
        setEmail(email)
        onNameInputChanged("Ann")
        onPasswordInputChanged(password)
        onConfirmPasswordInputChanged(password)
        signUp("1234")
        uiEvents.await<SignUpEvent.SignUpSuccess>()
        // Sign-up signs the user in too; start the sign-in from a signed-out app.
        TickledPrefs.clear(app)
    }

    /** Signs in as the email login screen does: the repository call, then the shared success handling. */
    private fun signIn(email: String, password: String) = runBlocking {
        repository().loginWithEmail(email, password)
    }.also { result ->
        if (result is ApiResult.Success) {
            SignUpViewModel(app, repository()).handleLoginSignUpSuccessState(result, "email", "Email Address", "")
        }
    }

    private fun status(path: String, token: String?) =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).run {
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            responseCode
        }

    @Test
    fun signUpThenSignInStoresTheSessionTokenThatTheServerAsksFor() {
        signUp("ann@example.com", "secret123")
        signIn("ann@example.com", "secret123")

        assertEquals(200, status("config", TickledPrefs.getAuthCode(app)))
        assertEquals(401, status("config", null))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        signUp("bob@example.com", "secret123")
        val refused = signIn("bob@example.com", "secret124") as ApiResult.Error

        assertEquals("Incorrect login details or password", refused.value?.message)
        assertFalse(TickledPrefs.hasAuthCode(app))
    }
}
