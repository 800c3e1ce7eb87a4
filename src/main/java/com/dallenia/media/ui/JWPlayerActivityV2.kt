/*
 * Starts video playback by reading a media key, two bookmark flags and an optional MediaEntity
 * from the intent, then hands all four to a new JwPlayerFragment in the base container.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.engine.database.media.model.MediaEntity
import com.core.media.R
import com.core.media.ui.JwPlayerFragment
import app.forms.BaseActivity
import com.core.utils.fragment.showFragment

class JWPlayerActivityV2 : BaseActivity() {

    private var mediaKey : String?= null
    private var bookmarkStatus: Boolean = false
    private var isFromBookmark: Boolean = false
    private var mediaEntity: MediaEntity? = null

    companion object {

        /**
         * Only media_data is set here, so the other extras that onCreate reads fall back to false
         * or null.
         */
        fun createIntent(context: Context, mediaEntity: MediaEntity): Intent {
            val intent = Intent(context, JWPlayerActivityV2::class.java)
            intent.putExtra("media_data", mediaEntity)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val args = intent.extras
        if (args != null) {
            // getBoolean returns false for a missing key and getParcelable returns null, so sparse
            // extras give the fragment default arguments.
            bookmarkStatus = args.getBoolean("media_bookmark_status")
            isFromBookmark = args.getBoolean("is_from_bookmark")
            mediaKey = args.getString("media_key",null)
            mediaEntity = args.getParcelable("media_data")
        }
        showPlayerFragment()
    }

    private fun showPlayerFragment() {
        showFragment(
            this,
            R.id.container,
            JwPlayerFragment.newInstance(mediaKey, bookmarkStatus,isFromBookmark,mediaEntity)
        ).commit()

    }

}
