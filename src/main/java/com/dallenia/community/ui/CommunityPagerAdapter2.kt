/*
 * Builds one search-results page for each string in the bundle's "key_community_page_param" list.
 * Each page's bundle copies the shared one, with that key replaced by the page's own single value.
 */
package com.dallenia.community.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.util.ArrayList

class CommunityPagerAdapter2(
    fragmentManager: FragmentManager,
    private val mBundle: Bundle,
) : FragmentPagerAdapter(fragmentManager) {

    private var pageKeys: ArrayList<String> = arrayListOf()

    init {
        mBundle.getStringArrayList("key_community_page_param")?.let {
            pageKeys = it
        }
    }

    override fun getItem(position: Int): Fragment {
        // The clone means that writing the page key does not change the shared bundle the other
        // pages copy from.
        val args = mBundle.clone() as Bundle
        args.putString("key_community_page_param",pageKeys[position])
        return SearchResultsFragment.create(args)
    }

    override fun getPageTitle(position: Int) = ""

    override fun getCount() = pageKeys.size
}
