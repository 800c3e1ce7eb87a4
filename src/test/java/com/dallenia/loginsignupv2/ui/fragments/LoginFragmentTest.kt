/*
 * Checks the path from the login options screen into the login pager, and the wording of the
 * pager's mobile tab, in a LoginSignUpActivity run by Robolectric. openThePager starts the
 * activity, clicks btnEmailMobileSignUp on the nav host's current fragment and returns the
 * fragment shown afterwards. Both tests begin from that helper.
 */
package com.dallenia.loginsignupv2.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    /** Opens the login screen and taps its options' email/mobile button. */
    private fun openThePager(): Fragment? {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        // Idling lets the NavHostFragment attach its start destination, so
        // primaryNavigationFragment is set before the click.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.btnEmailMobileSignUp).performClick()
        // The navigation triggered by the click runs on the main looper, so it is idled again
        // before the new destination is read.
        ShadowLooper.idleMainLooper()
        return host.childFragmentManager.primaryNavigationFragment
    }

    @Test
    fun theOptionsEmailButtonOpensTheLoginPager() {
        val shown = openThePager()
        assertTrue("shown: $shown", shown is LoginFragment)
        // The pager's first child fragment is taken as the page on view; it must be the email
        // login page and actually shown.
        val page = (shown as LoginFragment).childFragmentManager.fragments.firstOrNull()
        assertTrue("page: $page", page is EmailLoginFragment && page.requireView().isShown)
    }

    @Test
    fun theMobileTabOffersTheMobileLoginInItsOwnWords() {
        val login = openThePager() as LoginFragment
        assertEquals(View.VISIBLE, login.binding.tabLayout.visibility)
        // Index 1 is the second tab; selecting it must create exactly one MobileLoginFragment,
        // since single() fails on zero or several.
        login.binding.tabLayout.getTabAt(1)!!.select()
        ShadowLooper.idleMainLooper()

        val page = login.childFragmentManager.fragments.filterIsInstance<MobileLoginFragment>().single()
        assertEquals(page.getString(R.string.login_new_here_info_mobile), page.binding.lblUnregisteredUserSubTitle.text.toString())
        assertEquals(page.getString(R.string.login_send_otp_mobile), page.binding.btnSendOtp.text.toString())
    }
}
