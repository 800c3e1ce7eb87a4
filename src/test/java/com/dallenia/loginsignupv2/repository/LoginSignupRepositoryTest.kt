/*
 * Runs email sign-up and sign-in through LoginSignupRepository against a StubServer listening on
 * the port taken from the app's base_url. signUp() first asks the verification repository for an
 * email code, then registers with the code the server recorded as sent. signIn() stores the reply
 * only on success. status() makes raw requests to check which token the server accepts.
 */
package com.dallenia.loginsignupv2.repository

import app.prefs.TickledPrefs
import com.dallenia.loginsignupv2.di.LoginSignupModule
import com.velvovan.app.R
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ApiResult
import server.StubServer
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/**
 * Sign-up and sign-in through the login repository, as the screens' view models call it, against
 * the stand-in server on the port of the app's base_url.
 */
@RunWith(RobolectricTestRunner::class)
class LoginSignupRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server is started on this URL's port, so the app's own network clients reach it without
     * other setup.
     */
    private val baseUrl = app.getString(R.string.base_url)
    private lateinit var server: StubServer
    private val repository by lazy {
        LoginSignupRepository(LoginSignupRemoteSource(LoginSignupModule.provideAuthEndPoint()), LoginSignupLocalSource(app))
    }
    private val verification by lazy {
        UserVerificationRepository(UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide()))
    }

    @Before
    fun startServer() {
        server = StubServer.start(URI(baseUrl).port).load(StubServer.DATA_DIR)
    }

    @After
    fun stopServer() = server.stop()

    /** Signs in as the email login screen does: the call, then the reply stored on success. */
    private fun signIn(email: String, password: String) = runBlocking {
        repository.loginWithEmail(email, password)
    }.also { result ->
        if (result is ApiResult.Success) repository.updateUserData(result.value.data, "email", "")
    }

    /** Signs up by email as the sign-up screen does, with the code the server sent to the email. */
    private fun signUp(email: String, name: String, password: String) = runBlocking {
        verification.requestEmailOtp(email, 0, "sign-up")
        // getValue throws if the server recorded no code for this email, failing the sign-up step
        // loudly.
        repository.registerWithEmail(email, name, password, server.sent.getValue(email))
    }

    private fun status(path: String, token: String?) =
        (URL(baseUrl + path).openConnection() as HttpURLConnection).run {
            // The Authorization header is added only when a token is given, and reading
            // responseCode sends the request.
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            responseCode
        }

    @Test
    fun signUpThenSignInStoresTheSessionTokenThatTheServerAsksFor() {
        val signUp = signUp("ann@example.com", "Ann", "secret123")
        assertEquals(true, (signUp as ApiResult.Success).value.data?.isUserCreated)

        // The cast fails the test if sign-in did not succeed.
        signIn("ann@example.com", "secret123") as ApiResult.Success

        assertEquals(200, status("config", TickledPrefs.getAuthCode(app)))
        // The 200 with the stored token and the 401 without any token together show that the saved
        // token is the one the server requires.
        assertEquals(401, status("config", null))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheServersMessage() {
        signUp("bob@example.com", "Bob", "secret123")

        val refused = signIn("bob@example.com", "secret124") as ApiResult.Error

        assertEquals("Incorrect login details or password", refused.value?.message)
        assertFalse(TickledPrefs.hasAuthCode(app))
    }

    @Test
    fun aSignUpByEmailWithoutTheCodeSentIsRefused() {
        runBlocking { verification.requestEmailOtp("cy@example.com", 0, "sign-up") }
        // A code is requested but a different one is sent, so the server must refuse the
        // registration.
        val refused = runBlocking { repository.registerWithEmail("cy@example.com", "Cy", "secret123", "000000x") }

        assertEquals("The verification code is invalid", (refused as ApiResult.Error).value?.message)
    }
}
