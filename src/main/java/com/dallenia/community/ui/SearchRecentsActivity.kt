/*
 * Opens either the recent searches or the search pages from one bundle. All three companion
 * builders give the same intent, and the bundle's "showRecentSearch" flag picks the screen.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Hosts the community search: the recent searches when "showRecentSearch" is set, else the
 * search pages for the bundle's "searchQuery" and "tabIndex".
 */
class SearchRecentsActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, SearchRecentsActivity::class.java).putExtras(bundle)

        fun newIntent(context: Context, bundle: Bundle): Intent = createIntent(context, bundle)

        /**
         * Only returns the intent without starting anything, so the caller still has to start it.
         */
        fun start(context: Context, bundle: Bundle): Intent = createIntent(context, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            val args = intent.extras ?: Bundle()
            // A missing flag reads as false, so a bundle without "showRecentSearch", or no extras
            // at all, gets the search pages.
            val fragment = if (args.getBoolean("showRecentSearch")) {
                RecentSearchFragment.newInstance().apply { arguments = args }
            } else {
                SearchFragment.newInstance(args)
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
