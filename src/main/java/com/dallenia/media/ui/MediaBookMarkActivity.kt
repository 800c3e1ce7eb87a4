/*
 * Shows the bookmarked-media list by placing a BookMarkFragment in the base layout's container
 * under a white status bar; it takes no extras.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.core.media.R
import com.core.media.ui.BookMarkFragment
import com.core.utils.StatusBarUtils
import app.forms.BaseActivity

class MediaBookMarkActivity : BaseActivity() {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, MediaBookMarkActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        showBookMarkFragment()
    }

    private fun showBookMarkFragment() {
        val ft = supportFragmentManager.beginTransaction()
        val bookMarkFragment = BookMarkFragment.newInstance()
        // replace removes any fragment already in the container, so recreation does not stack
        // copies, though a fresh BookMarkFragment is created each time.
        ft.replace(R.id.container, bookMarkFragment)
        ft.commit()
    }
}
