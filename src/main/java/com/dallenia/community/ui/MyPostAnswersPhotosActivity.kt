package com.dallenia.community.ui

import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.forms.BaseActivity
import app.prefs.TickledPrefs
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R

/**
 * The member's own replies, posts and photos: the community list pages of the profile for the
 * member's id, with no ask-question box, under a tab strip of the pages' titles, opening on the page asked for.
 */
class MyPostAnswersPhotosActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager(this).apply { id = R.id.view_pager }
        val tabs = TabLayout(this)
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(tabs); addView(pager) })
        val args = Bundle()
        args.putStringArrayList("key_community_page_data", arrayListOf(*resources.getStringArray(R.array.community_profile_array)))
        val urls = arrayListOf("user/answers", "user/questions", "booth/user/get")
        args.putStringArrayList("key_community_page_url", urls)
        args.putStringArrayList("key_community_page_sources", arrayListOf("user_replies", "user_posts", "user_photos"))
        args.putString("KEY_USER_ID", TickledPrefs.getUserId(this))
        pager.adapter = CommunityPagerAdapter(supportFragmentManager, args)
        tabs.setupWithViewPager(pager)
        // the page that the link asks for (CommunityRouter's "key_community_page_url"), else the replies
        pager.currentItem = urls.indexOf(intent.getStringExtra("key_community_page_url")).coerceAtLeast(0)
    }
}
