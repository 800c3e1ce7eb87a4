/*
 * Hosts PlayerFragment in the base layout's container and passes the launching intent's extras
 * straight through as the fragment's arguments.
 */
package com.dallenia.media.ui

import android.os.Bundle
import com.core.media.R
import com.core.media.ui.PlayerFragment
import app.forms.BaseActivity
import com.core.utils.fragment.showFragment

class AudioPlayerActivityV2 : BaseActivity() {

    fun showPlayerFragment(bundle: Bundle?) {

        PlayerFragment.newInstance(bundle).also {
            showFragment(this, R.id.container, it).commit()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The extras bundle, possibly null, is forwarded unchanged.
        showPlayerFragment(intent?.extras)
    }

}
