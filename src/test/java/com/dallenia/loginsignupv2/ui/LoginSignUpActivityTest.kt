/*
 * Checks that a freshly built login screen shows the login-options fragment with its sign-up
 * button on screen.
 */
package com.dallenia.loginsignupv2.ui

import androidx.navigation.fragment.NavHostFragment
import com.dallenia.loginsignupv2.ui.fragments.LoginOptionsFragment
import com.velvovan.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginSignUpActivityTest {

    @Test
    fun theLoginScreenOpensOnTheLoginOptions() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        // Idling commits the nav host's start destination before it is read.
        ShadowLooper.idleMainLooper()

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = host.childFragmentManager.primaryNavigationFragment
        // The message names the fragment actually shown if the check fails.
        assertTrue("shown: $shown", shown is LoginOptionsFragment)
        assertTrue((shown as LoginOptionsFragment).requireView().findViewById<android.view.View>(R.id.btnEmailMobileSignUp).isShown)
    }
}
