package com.dallenia.community.ui

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * The topic groups to follow (screen 30, the "topic" link): hosts TopicsListFragment with the page
 * type the extras give.
 */
class TopicsListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TopicsListFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }
}
