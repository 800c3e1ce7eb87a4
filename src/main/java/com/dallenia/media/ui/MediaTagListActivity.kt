/*
 * Screen that lists media for one tag. The start helper puts the tag, an optional label tag and an
 * audio flag into the intent. onCreate reads them back under the same keys into fields, then
 * loadTagFragment builds a MediaTagListFragment from those fields and places it in the base
 * layout's container. The home button acts as back.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import lib.core.common.StatusBarUtils
import app.forms.BaseActivity
import lib.core.media.R
import lib.core.media.ui.MediaTagListFragment

class MediaTagListActivity : BaseActivity() {
    /**
     * These fields keep their defaults (null, null, false) when the intent has no extras, and they
     * must be filled before loadTagFragment reads them.
     */
    var mediaTag: String? = null
    var mediaLabelTag: String? = null
    var isAudio: Boolean? = false

    companion object {
        fun start(context: Context, mediaTag: String, mediaLabelTag: String?, isAudio: Boolean) {
            val intent = Intent(context, MediaTagListActivity::class.java)
            intent.putExtra("MediaTag", mediaTag)
            intent.putExtra("MediaLabelTag", mediaLabelTag)
            intent.putExtra("is_audio", isAudio)
            context.startActivity(intent)
        }
    }

    fun loadTagFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        val mediaTagListFragment: MediaTagListFragment =
            MediaTagListFragment.newInstance(mediaTag, mediaLabelTag, isAudio)
        transaction.r(R.id.container, mediaTagListFragment)
        transaction.i()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        // The keys read below must match those written in start; getBoolean gives false when
        // is_audio is absent, and getString gives null for a missing tag.
        val intent: Intent? = intent
        if (intent != null) {
            intent.extras?.let {
                mediaTag = it.getString("MediaTag")
                mediaLabelTag = it.getString("MediaLabelTag")
                isAudio = it.getBoolean("is_audio")
            }
        }
        loadTagFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
