/*
 * Inflates the pager layout, gives its ViewPager2 a state adapter with one fragment per title, and
 * links the tab strip to it so each tab shows its title. The pager reference is held only between
 * onViewCreated and onDestroyView, so scrollToFirstPage does nothing while there is no view.
 */
package vip.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvovan.app.R.id as Id
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringRes

/** The content creator's jobs in three tabs: the live jobs, the ones submitted, and the updates. */
class VipContentCreatorPagerFragment : Fragment() {

    private var pager: ViewPager2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.fragment_vip_content_creator_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The titles array sets the page count. A fourth title would also need a matching branch
        // in createFragment, since every position past 1 gets an updates page.
        val titles = intArrayOf(StringRes.vip_cc_live, StringRes.vip_cc_submitted, StringRes.vip_cc_updates)
        pager = view.findViewById<ViewPager2>(Id.view_pager).apply {
            adapter = object : FragmentStateAdapter(this@VipContentCreatorPagerFragment) {
                override fun getItemCount() = titles.size
                override fun createFragment(position: Int): Fragment = when (position) {
                    0 -> ContentCreatorLiveFragment()
                    1 -> ContentCreatorSubmittedFragment()
                    else -> ContentCreatorUpdatesFragment.newInstance()
                }
            }
        }
        TabLayoutMediator(view.findViewById<TabLayout>(Id.tab_layout), pager!!) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }

    override fun onDestroyView() {
        // The adapter is detached and the reference dropped, so this fragment does not keep hold
        // of the destroyed view.
        pager?.adapter = null
        pager = null
        super.onDestroyView()
    }

    /** Shows the live jobs again (after a job was submitted). */
    fun scrollToFirstPage() {
        pager?.currentItem = 0
    }
}
