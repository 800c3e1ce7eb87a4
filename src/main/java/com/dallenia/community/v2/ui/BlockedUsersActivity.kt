package com.dallenia.community.v2.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.dallenia.community.ui.BlockedUsersFragment
import com.velvovan.app.R

/**
 * Hosts the blocked users list in the shared base layout; no extras are read.
 */
class BlockedUsersActivity : BaseActivity() {

    /**
     * Implemented by the fragment in R.id.container so the activity's back handling can reach it.
     */
    interface BackPressHandler {
        /**
         * Called by the host activity when the back button is pressed.
         */
        fun handleBackPress(): Boolean
    }

    companion object {
        fun createIntent(context: Context) =
            Intent(context, BlockedUsersActivity::class.java)
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? BackPressHandler
        // back press is only forwarded while the hosted fragment can handle it
        if (fragment == null || !fragment.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first so that R.id.container exists for the transaction below.
        setContentView(R.layout.activity_base)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, BlockedUsersFragment.newInstance()).commit()
    }
}
