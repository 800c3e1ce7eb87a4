/*
 * Supplies the credit history pager's fragments and tab titles. Each tab name gets one
 * VipCreditHistoryFragment, all of them sharing the job type, and only the current page is
 * resumed.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import vip.fragments.VipCreditHistoryFragment

/** The credit history tabs (VipCreditHistoryFragment2): the credits earned, then the ones redeemed. */
class VipCreditHistoryPagerAdapter(
    fragmentManager: FragmentManager,
    private val names: Array<String>,
    private val jobType: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position 0 asks for "earned" and every other position asks for "redeemed", so with two names
     * the second tab shows the credits redeemed.
     */
    override fun getItem(position: Int): Fragment =
        VipCreditHistoryFragment.newInstance(if (position == 0) "earned" else "redeemed", jobType)

    override fun getCount() = names.size

    override fun getPageTitle(position: Int): CharSequence = names[position]
}
