/*
 * Opens one hashtag's feed. open() puts the tag under the "hashtag" extra and onCreate reads it
 * back, passing an empty string when it is absent.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Hosts CommunityHashTagFragment, the feed of one hashtag, in the shared base layout.
 */
class CommunityHashTagActivity : BaseActivity() {

    companion object {
        fun open(context: Context, hashTag: String) {
            context.startActivity(
                Intent(context, CommunityHashTagActivity::class.java).putExtra("hashtag", hashTag)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so nothing is added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CommunityHashTagFragment.newInstance(intent.getStringExtra("hashtag") ?: ""))
                .commit()
        }
    }
}
