package com.dallenia.community.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The search screen's tabs: one results page per label of "key_community_page_label", searching
 * the type of the same position in "key_community_page_param".
 */
class SearchPagerAdapter(fm: FragmentManager, bundle: Bundle?) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val labels = bundle?.getStringArrayList("key_community_page_label").orEmpty()
    private val params = bundle?.getStringArrayList("key_community_page_param").orEmpty()

    override fun getCount() = labels.size

    override fun getPageTitle(position: Int): CharSequence = labels[position]

    override fun getItem(position: Int): Fragment =
        SearchResultsFragment.create(Bundle().apply { putString("key_community_page_param", params[position]) })
}
