/*
 * Turns parallel string lists carried in one Bundle into one community list fragment per tab, for
 * bookmarked content. The init block reads the lists once. getItem then copies the whole Bundle
 * for each position and replaces each list with its entry at that position. It also marks the page
 * as coming from bookmarks and hides the question box.
 */
package com.dallenia.community.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList

class BookmarkPagerAdapter(fragmentManager: FragmentManager?, private val mBundle: Bundle) :
    FragmentPagerAdapter(fragmentManager!!) {
    private var pageData: ArrayList<String>? = ArrayList()
    private var pageTypes: ArrayList<String>? = ArrayList()
    private var pageUrls: ArrayList<String>? = ArrayList()
    private var userId: String? = ""

    init {
        // The empty-list defaults are overwritten here, so a missing key leaves the field null.
        pageData = mBundle.getStringArrayList("key_community_page_data")
        pageTypes = mBundle.getStringArrayList("key_community_page_type")
        pageUrls = mBundle.getStringArrayList("key_community_page_url")
        userId = mBundle.getString("KEY_USER_ID")
    }

    override fun getItem(position: Int): Fragment {
        val bundle = mBundle.clone() as Bundle
        // Count and titles come from the data list, so the type and URL lists need an entry at
        // every position it has.
        pageData?.let { bundle.putString("key_community_page_data", it[position]) }
        pageTypes?.let { bundle.putString("key_community_page_type", it[position]) }
        pageUrls?.let { bundle.putString("key_community_page_url", it[position]) }
        bundle.putString("KEY_USER_ID", userId)
        bundle.putBoolean("show_question_box", false)
        bundle.putString("key_source", "bookmark")
        return CommunityListFragment.newInstance(bundle)
    }

    override fun getCount(): Int {
        return pageData?.size ?: 0
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageData?.get(position) ?: ""
    }
}
