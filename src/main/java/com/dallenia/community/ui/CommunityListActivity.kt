package com.dallenia.community.ui

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * A community list of one page type (screens 24, 25 and 27: the polls or the unanswered questions,
 * the photo booth, the feed's "more" page): hosts CommunityListFragment with the page type, data
 * and url the extras give.
 */
class CommunityListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CommunityListFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }
}
