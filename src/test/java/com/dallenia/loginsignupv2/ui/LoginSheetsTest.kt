/*
 * Checks two sheets on the login pages under Robolectric: the sheet explaining a valid email, and
 * the phone page's country picker. loginPager() opens the login screen, taps the email-or-mobile
 * button on the options page and returns the nav host with the LoginFragment it shows. until()
 * advances the main looper in steps until a condition holds.
 */
package com.dallenia.loginsignupv2.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.dallenia.loginsignupv2.ui.fragments.EmailLoginFragment
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment
import com.dallenia.loginsignupv2.ui.fragments.MobileLoginFragment
import com.velvovan.app.R
import countrypicker.CountryCodePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.texts
import java.time.Duration

/** The sheets of the login pages: the email hint and the phone country picker. */
@RunWith(RobolectricTestRunner::class)
class LoginSheetsTest {

    /**
     * Runs at most 50 rounds of 100 ms of looper time, or 5 simulated seconds; no real time
     * passes. Throws if the check never holds.
     */
    private fun until(check: () -> Boolean) {
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
        }
        throw AssertionError("not reached")
    }

    /** The login pager, opened from the sign-up options as the user reaches it. */
    private fun loginPager(): Pair<NavHostFragment, LoginFragment> {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        // Idling lets the nav host commit its start destination before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnEmailMobileSignUp).performClick()
        // Idling again completes the navigation, so the primary fragment is now the LoginFragment.
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.childFragmentManager.primaryNavigationFragment as LoginFragment
    }

    @Test
    fun theInvalidEmailHintOpensTheSheetThatTellsWhatAValidEmailIs() {
        val (host, login) = loginPager()
        // single() requires exactly one email page among the pager's child fragments.
        val page = login.childFragmentManager.fragments.filterIsInstance<EmailLoginFragment>().single()
        page.binding.txtEmail.setText("bob@")
        // The error row appears asynchronously after the incomplete address is typed, so it is
        // polled.
        until { page.binding.lytEmailError.visibility == View.VISIBLE }
        page.binding.lytEmailError.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The sheet is added to the nav host's child manager, not to the page's own manager.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<EmailValidationInfoBottomSheet>().single()
        // The sheet must show exactly these two texts, in this order.
        assertEquals(listOf(login.getString(R.string.login_email_validation_info_title), login.getString(R.string.login_email_validation_info_description)),
            texts(sheet.requireView()))
    }

    @Test
    fun theMobilePagesCountryPickerSetsTheNumbersCountryCode() {
        // The mobile page is put on the login screen as the email page tests do.
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        // The mobile page is added straight into the content view, without going through
        // navigation.
        val page = MobileLoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.binding.lytMobile.lytCountryCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val picker = page.childFragmentManager.findFragmentByTag("CountryCodePickerFragment") as CountryCodePickerFragment
        val list = (picker.dialog as AlertDialog).listView
        // The second entry is "Malaysia (+60)"; clicking position 1 must put "+60" in the ISD code
        // field.
        assertEquals("Malaysia (+60)", list.adapter.getItem(1))
        list.performItemClick(null, 1, 1)
        until { page.binding.lytMobile.txtIsdCode.text.toString() == "+60" }
    }
}
