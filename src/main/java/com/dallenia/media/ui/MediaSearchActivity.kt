/*
 * Screen that hosts media search: it tints the status bar white, inflates the shared base layout,
 * puts a SearchFragment into its container on first creation, and shows the media menu with two of
 * its items hidden. It is opened through the companion start helper, which passes no extras.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import lib.core.common.StatusBarUtils
import app.forms.BaseActivity
import lib.core.media.R
import lib.core.media.ui.SearchFragment

class MediaSearchActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MediaSearchActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        // This runs only on first creation, because after recreation the fragment manager restores
        // the fragment it already held.
        if (savedInstanceState == null) {
            var fragment: SearchFragment = SearchFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .r(R.id.container, fragment)
                .i()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_media, menu)

        // Both items come from menu_media and are hidden rather than removed, and returning true
        // keeps the rest of that menu shown.
        val search: MenuItem = menu.findItem(R.id.action_notifications)
        search.isVisible = false

        val searchView: MenuItem = menu.findItem(R.id.action_tools)
        searchView.isVisible = false
        return true
    }
}
