/*
 * Exercises MobileLoginViewModel, taken from a LoginSignUpActivity's ViewModelProvider, against a
 * StubServer. Each test sets a country code, enters a number, calls checkMobile and waits for
 * mobileCheckStatus before the next step. New leads to sendOtp and a StartOTPVerification event,
 * and Existing leads to signIn with a password. One test changes the country while a check is
 * still pending and expects the status to stay Unknown. The last test signs the number up through
 * SignUpViewModel and clears the prefs first, so only the sign-in can store the final auth code.
 */
package com.dallenia.loginsignupv2.viewmodels

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.dallenia.loginsignupv2.validators.CountryCodeHelper
import com.velvovan.app.R
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
import app.prefs.TickledPrefs
import com.dallenia.userverification.dtos.MobileAuthData
import server.StubServer

/** The mobile login's view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MobileLoginViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Up to 100 rounds of 100 ms looper time and 100 ms sleep, returning the first non-null value
     * from get; throws after about 10 s.
     */
    private fun <T> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aNewNumberIsCheckedThenGetsTheCodeSentToIt() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[MobileLoginViewModel::class.java]
        // first throws if no entry has the country code "sg".
        model.setCountryCode(CountryCodeHelper.countryCodes(app).first { it.countryCode == "sg" })

        model.onMobileInputChanged("91234567")
        model.checkMobile()
        // sendOtp is called only once the check has reported New.
        waitFor { model.mobileCheckStatus.value.takeIf { it == MobileCheckStatus.New } }
        model.sendOtp()

        var event: MobileLoginEvent? = null
        // Each round waits at most 100 ms for an event from uiEvents; once one arrives it is kept
        // in event, so later rounds return it without collecting again.
        waitFor { event ?: runBlocking { withTimeoutOrNull(100) { model.uiEvents.first() } }.also { event = it } }
        assertEquals(MobileLoginEvent.StartOTPVerification, event)
        // The code the server recorded for the number must be exactly six digits.
        assertTrue(server.sent.getValue("91234567").matches(Regex("\\d{6}")))
    }

    @Test
    fun aCheckStillRunningWhenTheCountryCodeChangesLeavesTheNumberUnchecked() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val model = ViewModelProvider(activity)[MobileLoginViewModel::class.java]
        val codes = CountryCodeHelper.countryCodes(app)
        model.setCountryCode(codes.first { it.countryCode == "sg" })

        model.onMobileInputChanged("91234567")
        model.checkMobile()
        // The country changes before the main looper has run, so the check started above is still
        // pending when the change takes effect.
        model.setCountryCode(codes.first { it.countryCode != "sg" })
        // A fixed wait of 20 rounds, about 2 s, gives the pending check time to answer; the status
        // must still be Unknown afterwards.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertEquals(MobileCheckStatus.Unknown, model.mobileCheckStatus.value)
    }

    @Test
    fun aNumberSignedUpWithIsKnownAndSignsInWithItsPassword() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val signUp = ViewModelProvider(activity)[SignUpViewModel::class.java]
        signUp.setAuthType("phone")
        signUp.setMobileData(MobileAuthData("91234567", "sg", "+65"))
        signUp.onNameInputChanged("Mei")
        signUp.onPasswordInputChanged("secret123")
        signUp.onConfirmPasswordInputChanged("secret123")
        signUp.signUp("")
        // Sign-up is complete once a non-empty auth code is stored.
        waitFor { TickledPrefs.getAuthCode(app).takeIf { !it.isNullOrEmpty() } }
        // Clearing every pref removes that auth code, and commit writes at once, so the final wait
        // can only pass through signIn.
        TickledPrefs.getPrefs(app).edit().clear().commit()

        val model = ViewModelProvider(activity)[MobileLoginViewModel::class.java]
        model.setCountryCode(CountryCodeHelper.countryCodes(app).first { it.countryCode == "sg" })
        model.onMobileInputChanged("91234567")
        model.checkMobile()
        waitFor { model.mobileCheckStatus.value.takeIf { it == MobileCheckStatus.Existing } }
        model.onPasswordInputChanged("secret123")
        model.signIn()

        // The test passes when signIn stores a non-empty auth code; waitFor throws otherwise.
        waitFor { TickledPrefs.getAuthCode(app).takeIf { !it.isNullOrEmpty() } }
    }
}
