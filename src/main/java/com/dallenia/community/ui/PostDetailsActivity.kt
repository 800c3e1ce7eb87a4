/*
 * Opens one post's details: the intent's extras, or an empty bundle when there are none, become
 * the fragment's arguments unchanged.
 */
package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Hosts PostDetailsFragment in the shared base layout; the launch bundle becomes its arguments.
 */
class PostDetailsActivity : BaseActivity() {

    companion object {
        /**
         * Copies every entry of the bundle into the intent's extras, and onCreate passes them on
         * as they are.
         */
        fun createIntent(context: Context, bundle: Bundle): Intent =
            Intent(context, PostDetailsActivity::class.java).putExtras(bundle)

        /**
         * Gives the same intent as createIntent.
         */
        fun newIntent(context: Context, bundle: Bundle): Intent = createIntent(context, bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Runs only on a fresh start, because after a restore the fragment manager has already
        // brought back the fragment and replacing it would lose its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, PostDetailsFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }
}
