package com.dallenia.loginsignupv2.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dallenia.loginsignupv2.ui.fragments.EmailLoginFragment
import com.dallenia.loginsignupv2.ui.fragments.LoginFragment
import com.dallenia.loginsignupv2.ui.fragments.MobileLoginFragment
import flags.AuthFlags

class LoginPagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        var pageFragment: Fragment
        // AuthFlags.isEnabled is read again on every call. Position 1 is valid only while it returns true,
        // matching getItemCount; if the value flips after the count was taken, position 1 throws.
        val isMobileOTPEnabled = AuthFlags.isEnabled(fragment.requireContext())
        when (position) {
            LoginFragment.EMAIL_TAB_INDEX -> pageFragment = EmailLoginFragment()
            LoginFragment.MOBILE_TAB_INDEX -> {
                if (!isMobileOTPEnabled) throw IllegalStateException("Invalid fragment position : $position")
                pageFragment = MobileLoginFragment()
            }
            else -> throw IllegalStateException("Invalid fragment position : $position")
        }

        return pageFragment
    }

    /**
     * 2 pages (email, mobile) when AuthFlags.isEnabled is true, otherwise 1 (email only). This must stay in step
     * with createFragment.
     */
    override fun getItemCount() =
        if (AuthFlags.isEnabled(fragment.requireContext())) MOBILE_OTP_ENABLED_TAB_COUNT else MOBILE_OTP_DISABLED_TAB_COUNT

    companion object {
        private const val MOBILE_OTP_DISABLED_TAB_COUNT = 1
        private const val MOBILE_OTP_ENABLED_TAB_COUNT = 2
    }
}
