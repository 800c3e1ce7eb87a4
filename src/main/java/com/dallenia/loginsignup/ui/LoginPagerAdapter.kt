/*
 * Supplies the pages of a ViewPager2 login screen: the email login page sits at position 0, and a
 * mobile login page is added at position 1 only when LoginFeatureUtils.isMobileOtpEnabled returns
 * true for LoginConfig.DEFAULT. The page count and page creation each query that flag again, so
 * they agree as long as it does not change between calls.
 */
package com.dallenia.loginsignup.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dallenia.loginsignup.ui.fragments.EmailLoginFragment
import com.dallenia.loginsignup.ui.fragments.MobileLoginFragment

import `is`.LoginConfig
import `is`.LoginFeatureUtils

class LoginPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    companion object {
        private const val MOBILE_OTP_ENABLED_TAB_COUNT: Int = 2
        private const val MOBILE_OTP_DISABLED_TAB_COUNT: Int = 1
    }

    /**
     * Gives 2 pages when mobile OTP is enabled and 1 otherwise; requireContext throws if the host
     * fragment is not attached.
     */
    override fun getItemCount(): Int {
        return if (!LoginFeatureUtils.isMobileOtpEnabled(
                LoginConfig.DEFAULT,
                fragment.requireContext()
            )
        ) {
            MOBILE_OTP_DISABLED_TAB_COUNT
        } else MOBILE_OTP_ENABLED_TAB_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        val isMobileLoginEnabled =
            LoginFeatureUtils.isMobileOtpEnabled(LoginConfig.DEFAULT, fragment.requireContext())
        // Position 1 is valid only while the flag is on; 1 with the flag off, or any other
        // position, throws IllegalStateException.
        return when (position) {
            0 -> EmailLoginFragment()
            1 -> {
                if (isMobileLoginEnabled) MobileLoginFragment()
                else throw IllegalStateException("Invalid fragment position : $position")
            }
            else -> throw IllegalStateException("Invalid fragment position : $position")

        }
    }
}
