package com.dallenia.community.ui

import android.os.Bundle
import app.forms.BaseActivity
import app.prefs.TickledPrefs
import com.velvovan.app.R

/**
 * The member's bookmarks (screen 10): hosts BookmarksFragment, the bookmark tabs, for the member's
 * own id.
 */
class BookmarksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, BookmarksFragment.newInstance(TickledPrefs.getUserId(this).orEmpty()))
                .commit()
        }
    }
}
