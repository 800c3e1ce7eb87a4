/*
 * Shows one social account from a string map passed as a Serializable extra. newIntent copies the
 * map into a HashMap, and onCreate reads its title, followers and picture keys straight into the
 * views.
 */
package com.dallenia.dynamicform.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.velvovan.app.R

/**
 * Shows a connected social account of a dynamic form: its name, picture and follower count, as
 * the form's social row passes them ("title", "profile_image", "followers").
 */
class SocialMediaConnectDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_social_media_connect_details)
        // A missing extra, or one of another type, gives an empty map, so both texts are set to
        // null.
        @Suppress("UNCHECKED_CAST")
        val account = intent.getSerializableExtra(EXTRA_ACCOUNT) as? HashMap<String, String?> ?: hashMapOf()
        findViewById<AppCompatTextView>(R.id.txt_social_title).text = account["title"]
        findViewById<AppCompatTextView>(R.id.txt_followers).text = account["followers"]
        // Uses "profile_image", and falls back to "image" when that key is absent or null.
        Glide.with(this).load(account["profile_image"] ?: account["image"])
            .into(findViewById<AppCompatImageView>(R.id.img_social))
    }

    companion object {
        private const val EXTRA_ACCOUNT = "social_account"

        /**
         * A null account becomes an empty map, and copying it into a HashMap makes it Serializable
         * so it can go in the extra.
         */
        fun newIntent(context: Context, account: Map<String, String?>?): Intent =
            Intent(context, SocialMediaConnectDetailsActivity::class.java)
                .putExtra(EXTRA_ACCOUNT, HashMap(account ?: emptyMap()))
    }
}
