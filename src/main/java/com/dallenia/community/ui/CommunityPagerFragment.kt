package com.dallenia.community.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.community.repository.CommunityRepository2
import app.engine.database.tools.CommunityFeedFilterEntity
import app.engine.database.tools.CommunitySubFilterEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velvovan.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the community's feed tabs, one a feed filter that the server sent with the home tools
 * (CommunityFeedFragment children, each with its "key_tab_position" argument), opening on the
 * default one, and picks a tab's sub filter for it.
 */
class CommunityPagerFragment : Fragment(R.layout.fragment_community_pager) {

    private var tabs: List<CommunityFeedFilterEntity> = emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val (tools, filters) = withContext(Dispatchers.IO) { CommunityRepository2().getMenuAndFilters() }
            tabs = filters.orEmpty()
            val pager = view.findViewById<ViewPager2>(R.id.community_pager)
            pager.adapter = object : FragmentStateAdapter(this@CommunityPagerFragment) {
                override fun getItemCount() = tabs.size
                override fun createFragment(position: Int) = CommunityFeedFragment.newInstance(Bundle().apply {
                    putParcelable("key_tab_page_data", tabs[position])
                    putParcelableArrayList("key_tab_home_menu_data", ArrayList(tools.orEmpty()))
                    putInt("key_tab_position", position)
                })
            }
            TabLayoutMediator(view.findViewById<TabLayout>(R.id.community_tabs), pager) { tab, position ->
                tab.text = tabs[position].feedTitle
            }.attach()
            pager.setCurrentItem(tabs.indexOfFirst { it.defaultFeedFilter == 1 }.coerceAtLeast(0), false)
        }
    }

    /** Shows the tab of that feed type; false when the server sent none. */
    fun selectFeedType(feedType: String): Boolean {
        val position = tabs.indexOfFirst { it.feedType == feedType }
        if (position == -1) return false
        view?.findViewById<ViewPager2>(R.id.community_pager)?.currentItem = position
        return true
    }

    /** Lists the tab's sub filters; the one picked goes to that tab's feed. */
    fun showSubFilters(tabPosition: Int, subFilters: List<CommunitySubFilterEntity>?) {
        if (subFilters.isNullOrEmpty()) return
        val tab = childFragmentManager.fragments.filterIsInstance<CommunityFeedFragment>()
            .firstOrNull { it.arguments?.getInt("key_tab_position") == tabPosition } ?: return
        AlertDialog.Builder(requireContext())
            .setItems(subFilters.map { it.title ?: "" }.toTypedArray()) { _, which ->
                tab.onSubFilterSelected(subFilters[which])
            }
            .show()
    }
}
