/*
 * Supplies the login tabs to a ViewPager2. The email tab is always at position 0, and the mobile
 * tab is added at position 1 only while the phone feature check returns true. Both methods repeat
 * that check on each call.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.di.EmailLoginFragment
import app.di.MobileLoginFragment
import app.phone.PhoneUtils
import app.phone.isFeatureEnabled

class TabPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        // For example, the feature enabled gives 2 pages and disabled gives 1. requireContext
        // throws if the fragment is not attached.
        return if (PhoneUtils.PhoneCountryHelper.isFeatureEnabled(fragment.requireContext())) 2 else 1
    }

    override fun createFragment(position: Int): Fragment {
        val isPhoneFeatureEnabled =
            PhoneUtils.PhoneCountryHelper.isFeatureEnabled(fragment.requireContext())
        return when (position) {
            0 -> EmailLoginFragment()
            // Position 1 only exists while the flag is true, so this throws if the flag turns
            // false between the count and this call.
            1 -> if (isPhoneFeatureEnabled) MobileLoginFragment() else throw IllegalStateException(
                "Invalid fragment position : $position"
            )
            else -> throw IllegalStateException("Invalid fragment position : $position")
        }
    }

    companion object
}
