package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import app.prefs.TickledPrefs
import com.velvovan.app.R

/**
 * Hosts a user's community profile (screen 14): by "user_slug" when the extras give one, else by
 * "KEY_USER_ID", else the member's own (the user dashboard, screen 35).
 */
class ProfileActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context, userId: String): Intent =
            Intent(context, ProfileActivity::class.java).putExtra("KEY_USER_ID", userId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            val slug = intent.getStringExtra("user_slug")
            val fragment = if (slug != null) UserProfileFragment.newInstanceBySlug(slug)
            else UserProfileFragment.newInstanceById(intent.getStringExtra("KEY_USER_ID") ?: TickledPrefs.getUserId(this).orEmpty())
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }
}
