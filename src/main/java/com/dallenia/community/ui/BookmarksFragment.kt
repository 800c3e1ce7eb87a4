/*
 * Shows a user's bookmarks as tabbed pages in a ViewPager. onCreate builds three parallel lists
 * (tab titles from resources, a constant "bookmarks" URL key and one type per page) and takes the
 * user id from the arguments that newInstance stores. onCreateView inflates the binding, sets the
 * toolbar's back arrow and title, then builds the pager, whose adapter receives the three lists
 * and the user id in one Bundle. The toolbar's tabs mirror the pager with custom checked text
 * views, and each page shown is reported to analytics by its type. onCreate must run before
 * onCreateView, because setupViewPager reads the lists and userId that onCreate fills.
 */
package com.dallenia.community.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import app.base3.BaseFragment
import app.ui.binding4.TabbedLayoutBinding
import com.velvovan.app.R.array as ArrayIds
import app.ids.CommunityAnalytics
import com.velvovan.app.R.drawable as DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import com.velvovan.app.R.string as StringIds
import app.prefs.CheckedTabListener

class BookmarksFragment : BaseFragment() {

    private lateinit var mContext: Context
    /**
     * Tab titles, matched by index to pageUrls and pageTypes, so all three lists must keep the
     * same order.
     */
    private var pageData: ArrayList<String>? = null
    private var pageUrls: ArrayList<String>? = null
    private var pageTypes: ArrayList<String>? = null
    /**
     * Set only from the KEY_USER_ID argument and read in setupViewPager, so it must be present,
     * normally by creating the fragment through newInstance.
     */
    lateinit var userId: String

    private lateinit var binding: TabbedLayoutBinding

    companion object Factory {
        fun newInstance(userId: String): BookmarksFragment {
            val fragment = BookmarksFragment()
            fragment.arguments = Bundle().apply {
                putString("KEY_USER_ID", userId)
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageData = ArrayList(resources.getStringArray(ArrayIds.community_bookmarks_array).toList())
        pageUrls = ArrayList(arrayOf("bookmarks", "bookmarks", "bookmarks", "bookmarks").toList())
        // Analytics labels per page: onPageSelected reports the entry at the new position, so
        // position 2 reports "poll".
        pageTypes = ArrayList(arrayOf("recent", "question", "poll", "tap_article").toList())
        arguments?.let {
            it.getString("KEY_USER_ID")?.let { id -> userId = id }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_bookmarks, container, false)
        setupToolbar()
        setupContent()
        val tabListener = CheckedTabListener()
        // Added after setupContent, so the tabs and their custom views already exist when the
        // listener is attached.
        binding.toolbar.titleText.addOnTabSelectedListener(tabListener)
        return binding.root
    }

    private fun setupToolbar() {
        binding.toolbar.toolbar.apply {
            setSupportActionBar(this)
            getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
            getSupportActionBar()?.setHomeAsUpIndicator(DrawableIds.ic_back_arrow)
            getSupportActionBar()?.setTitle(this@BookmarksFragment.resources.getString(StringIds.community_menu_bookmark_title))
        }
    }

    private fun setupContent() {
        setupViewPager()
    }

    private fun setupViewPager() {
        val bundle = Bundle().apply {
            putStringArrayList("key_community_page_data", pageData)
            putStringArrayList("key_community_page_url", pageUrls)
            putStringArrayList("key_community_page_type", pageTypes)
            putString("KEY_USER_ID", userId)
        }
        // The adapter gets the lists and userId only through this Bundle, under the keys written
        // just above.
        binding.viewPager.adapter = BookmarkPagerAdapter(childFragmentManager, bundle)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                CommunityAnalytics.openBookmarks(pageTypes?.get(position))
            }
        })
        binding.toolbar.titleText.setupWithViewPager(binding.viewPager)
        val layoutInflater = LayoutInflater.from(mContext)
        // Runs after setupWithViewPager has created one tab per adapter page, and swaps each tab's
        // view for a CheckedTextView that shows the adapter's title.
        for (i in 0 until binding.toolbar.titleText.tabCount) {
            val view: CheckedTextView = layoutInflater.inflate(LayoutIds.tab_text_view, null) as CheckedTextView
            view.text = binding.viewPager.adapter?.getPageTitle(i)
            binding.toolbar.titleText.getTabAt(i)?.setCustomView(view)
        }
        (binding.toolbar.titleText.getTabAt(binding.viewPager.currentItem)?.customView as CheckedTextView).isChecked = true
        // Report the first page after a short delay.
        Handler().postDelayed({
            // onPageSelected does not fire for the page shown at start, so page 0 ("recent") is
            // reported here; the index is fixed at 0, not taken from currentItem.
            CommunityAnalytics.openBookmarks(pageTypes?.get(0))
        }, 500L)
    }
}
