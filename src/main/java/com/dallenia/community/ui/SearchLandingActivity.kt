/*
 * Opens the community search with no arguments, and does nothing beyond placing the search
 * fragment in the base layout's container.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/** Hosts the community search (CommunitySearchFragment: its search box over the landing page, SearchLandingFragment). */
class SearchLandingActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent = Intent(context, SearchLandingActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Skipped on restore, since the fragment manager brings back the fragment it added before.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, CommunitySearchFragment.create()).commit()
        }
    }
}
