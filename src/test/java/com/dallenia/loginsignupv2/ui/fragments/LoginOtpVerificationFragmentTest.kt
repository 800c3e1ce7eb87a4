/*
 * Tests the OTP verification screen for a mobile number under Robolectric, against a StubServer on
 * base_url's port. Setup asks the server for a sign-up code for 5551234567 so that server.sent
 * holds it. verify navigates straight to loginOtpVerificationFragment with phone arguments, types
 * a code into otp_view, clicks btn_verify and polls until the caller's condition holds. It returns
 * the nav controller for the assertions. The sent code must lead to sign-up with the number passed
 * on, and any other code must leave the screen in place with the server's message in a toast.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dallenia.userverification.dtos.MobileAuthData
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
import org.robolectric.shadows.ShadowToast
import server.StubServer
import userverification.repository.UserVerificationRemoteSource
import userverification.repository.UserVerificationRepository
import verificationapi.EmailEndPointProvider
import verificationapi.MobileEndPointProvider

/** The OTP screen for a mobile number against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginOtpVerificationFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start(URI(app.getString(R.string.base_url)).port).load(StubServer.DATA_DIR)
        val verification = UserVerificationRepository(
            UserVerificationRemoteSource(EmailEndPointProvider.provide(), MobileEndPointProvider.provide())
        )
        // The number here matches the one in the MobileAuthData below, because the sent code is
        // looked up by the bare number.
        runBlocking { verification.requestMobileOtp("5551234567", "US", 0, "sign-up") }
    }

    @After
    fun stopServer() = server.stop()

    /** Opens the OTP screen for the number, types the code and taps verify; gives the nav controller. */
    private fun verify(code: String, until: (NavController) -> Boolean): NavController {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Navigating by destination id skips the earlier screens; the auth type "phone" and the
        // MobileAuthData parcel are passed as the screen's arguments.
        host.navController.navigate(R.id.loginOtpVerificationFragment, bundleOf(
            app.getString(R.string.args_uv_auth_type) to "phone",
            app.getString(R.string.args_uv_mobile) to MobileAuthData("5551234567", "US", "+1")
        ))
        shadowOf(Looper.getMainLooper()).idle()
        val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        view.findViewById<TextView>(R.id.otp_view).setText(code)
        view.findViewById<TextView>(R.id.btn_verify).performClick()
        // At most 100 rounds of 100 ms looper time plus 100 ms real sleep, ending as soon as until
        // returns true; on timeout it returns anyway and the caller's assertions fail.
        for (i in 0 until 100) {
            if (until(host.navController)) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return host.navController
    }

    @Test
    fun theSentCodeOpensSignUp() {
        val nav = verify(server.sent.getValue("5551234567")) { it.currentDestination?.id == R.id.signUpFragment }
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
        // The sign-up destination must receive the same MobileAuthData, checked through its mobile
        // field.
        assertEquals("5551234567", (nav.currentBackStackEntry!!.arguments!!
            .getParcelable<MobileAuthData>(app.getString(R.string.args_uv_mobile)))!!.mobile)
    }

    @Test
    fun aWrongCodeShowsTheServersMessage() {
        // Chooses a code certain to differ from the sent one: if the server sent 000000 the test
        // types 111111, otherwise 000000.
        val wrong = if (server.sent.getValue("5551234567") == "000000") "111111" else "000000"
        val nav = verify(wrong) { ShadowToast.getLatestToast() != null }
        assertEquals(R.id.loginOtpVerificationFragment, nav.currentDestination?.id)
        // The toast has a custom view, so its text is read from the tvTitle inside it.
        assertEquals("The verification code is invalid",
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
