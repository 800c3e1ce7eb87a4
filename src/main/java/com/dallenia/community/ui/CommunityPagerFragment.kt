package com.dallenia.community.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.engine.database.tools.CommunitySubFilterEntity

/**
 * Hosts the community's feed tabs (CommunityFeedFragment children, each with its
 * "key_tab_position" argument) and picks a tab's sub filter for it.
 */
class CommunityPagerFragment : Fragment() {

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
