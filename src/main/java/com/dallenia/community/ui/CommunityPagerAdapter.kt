/*
 * Builds one community list fragment per tab from parallel string lists stored in a Bundle. Unlike
 * the bookmark pager, each page takes its source from a per-position sources list. It does not set
 * the question-box flag, so the cloned Bundle keeps whatever value the original holds.
 */
package com.dallenia.community.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class CommunityPagerAdapter(fragmentManager: FragmentManager?, private val mBundle: Bundle) :
    FragmentPagerAdapter(fragmentManager!!) {
    private var pageData: ArrayList<String>?
    private var pageTypes: ArrayList<String>?
    private var pageUrls: ArrayList<String>?
    private var pageSources: ArrayList<String>?
    private var userId: String?

    init {
        pageData = mBundle.getStringArrayList("key_community_page_data")
        pageTypes = mBundle.getStringArrayList("key_community_page_type")
        pageUrls = mBundle.getStringArrayList("key_community_page_url")
        pageSources = mBundle.getStringArrayList("key_community_page_sources")
        userId = mBundle.getString("KEY_USER_ID")
    }

    override fun getItem(position: Int): Fragment {
        // Page count and titles come from the data list, so the URL and source lists must have an
        // entry at each of its positions. If either list is null, a null value is stored instead.
        val url = pageUrls?.get(position)
        val source = pageSources?.get(position)
        val bundle = mBundle.clone() as Bundle
        pageData?.let { bundle.putString("key_community_page_data", it[position]) }
        pageTypes?.let { bundle.putString("key_community_page_type", it[position]) }
        bundle.putString("KEY_USER_ID", userId)
        bundle.putString("key_community_page_url", url)
        bundle.putString("key_source", source)
        return CommunityListFragment.newInstance(bundle)
    }

    override fun getCount(): Int {
        return pageData?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageData?.get(position) ?: ""
    }

}
