package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * A hashtag tapped in a photo booth card or reply: hosts the hashtag's feed (CommunityHashTagFragment)
 * in the shared base layout.
 */
class CommunityPrivaRioHashTagActivity : BaseActivity() {

    companion object {
        fun launch(context: Context, hashTag: String) {
            context.startActivity(Intent(context, CommunityPrivaRioHashTagActivity::class.java).putExtra("hashtag", hashTag))
        }

        fun start(context: Context, hashTag: String) = launch(context, hashTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CommunityHashTagFragment.newInstance(intent.getStringExtra("hashtag") ?: ""))
                .commit()
        }
    }
}
