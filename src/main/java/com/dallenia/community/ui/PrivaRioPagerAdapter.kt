/*
 * Builds one PrivaRioStoriesFragment for each feed in the list and hands each of them the shared
 * keyboard listener. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * resumed.
 */
package com.dallenia.community.ui

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dallenia.community.data.dtos.feed.PrivaRioFeed

class PrivaRioPagerAdapter(fragmentManager: FragmentManager, private val feeds: ArrayList<PrivaRioFeed>,
                             private val listener: PrivaRioStoriesFragment.KeyboardVisibilityListener) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Position indexes feeds directly, so it must be below getCount.
     */
    override fun getItem(position: Int): PrivaRioStoriesFragment {
        val fragment = PrivaRioStoriesFragment.newInstance(feeds[position])
        fragment.setKeyboardListener(listener)
        return fragment
    }

    override fun getCount(): Int = feeds.size
}
