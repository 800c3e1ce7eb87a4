/*
 * Opens a collections screen that shows either a tabbed TabsFragment or a FetchAllFragment, chosen
 * by the is_fetch_all extra. The is_audio extra decides the initially selected tab and the flag
 * passed to either fragment. Without extras it shows the tabs with tab 0 selected and audio false.
 */
package com.dallenia.media.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import com.core.media.R
import com.core.media.ui.FetchAllFragment
import com.core.media.ui.TabsFragment
import com.core.utils.StatusBarUtils
import app.forms.BaseActivity

class CollectionsActivity : BaseActivity() {

    private var isAudio: Boolean = false
    private var isFetchAll: Boolean = false
    private var selectedTab: Int = 0

    companion object {
        /**
         * This leaves is_fetch_all unset, which onCreate reads as false, so it always opens the
         * tabs.
         */
        fun start(context: Context, isAudio: Boolean) {
            val intent = Intent(context, CollectionsActivity::class.java)
            intent.putExtra("is_audio", isAudio)
            context.startActivity(intent)
        }

        fun startFetchAll(context: Context, isAudio: Boolean, isFetchAll: Boolean) {
            val intent = Intent(context, CollectionsActivity::class.java)
            intent.putExtra("is_audio", isAudio)
            intent.putExtra("is_fetch_all", isFetchAll)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(window, Color.WHITE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection)
        intent?.extras?.let {
            isAudio = it.getBoolean("is_audio", false)
            isFetchAll = it.getBoolean("is_fetch_all", false)
            // The tab index follows the audio flag, 1 for true and 0 for false; the fetch-all path
            // does not use it.
            selectedTab = if (isAudio) 1 else 0
        }

        if (isFetchAll) {
            showFetchAllFragment(isAudio)
        } else {
            showTabsFragment(selectedTab, isAudio)
        }
    }

    /**
     * The isAudio value from onCreate is what arrives here as isFromAudioNotification, and the
     * same holds for showFetchAllFragment.
     */
    private fun showTabsFragment(selectedTabIndex: Int, isFromAudioNotification: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = TabsFragment.newInstance(selectedTabIndex, isFromAudioNotification)
        // It uses replace rather than add, so any fragment already in the container is removed
        // first and a recreated activity does not stack copies.
        ft.replace(R.id.container, fragment)
        ft.commit()
    }

    private fun showFetchAllFragment(isFromAudioNotification: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = FetchAllFragment.newInstance(isFromAudioNotification)
        ft.replace(R.id.container, fragment)
        ft.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
