package com.dallenia.loginsignupv2.ui.fragments

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dallenia.loginsignupv2.ui.LoginSignUpActivity
import com.velvovan.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {

    @Test
    fun theOptionsEmailButtonOpensTheLoginPager() {
        val activity = Robolectric.buildActivity(LoginSignUpActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<View>(R.id.btnEmailMobileSignUp).performClick()
        ShadowLooper.idleMainLooper()

        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue("shown: $shown", shown is LoginFragment)
        val page = (shown as LoginFragment).childFragmentManager.fragments.firstOrNull()
        assertTrue("page: $page", page is EmailLoginFragment && page.requireView().isShown)
    }
}
