package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Hosts ReactionListFragment, the members who reacted to a post, reply or booth; the launch
 * intent's "like_list_bundle" becomes its arguments.
 */
class LikeListActivity : BaseActivity() {

    companion object {
        fun start(context: Context, intent: Intent) = context.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ReactionListFragment.newInstance(intent.getBundleExtra("like_list_bundle") ?: Bundle()))
                .commit()
        }
    }
}
