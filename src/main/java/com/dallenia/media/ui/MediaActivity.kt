/*
 * Hosts the main media list, choosing at startup between MediaFeedFragment and MediaListFragment
 * from the Firebase Remote Config string media_tab_variant. The audio and notification extras only
 * affect the list variant. It also handles the tools and notifications toolbar items and finishes
 * when asked through FinishRequester.
 */
package com.dallenia.media.ui

import android.os.Bundle
import android.view.MenuItem
import app.prefs.TickledPrefs as AppPreferences
import com.core.media.R
import com.core.media.ui.MediaFeedFragment
import com.core.media.ui.MediaListFragment
import com.core.navigation.listener.FinishRequester
import com.core.notifications.NotificationsNavigator
import com.core.utils.ScreenNavigator
import app.forms.BaseActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

open class MediaActivity : BaseActivity(), FinishRequester {

    private var isAudio: Boolean = false
    private var isFromNotification: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        intent.extras?.let {
            isFromNotification = it.getBoolean("is_from_notification", false)
            isAudio = it.getBoolean("is_audio", false)
        }
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            showMediaFragment(isAudio, isFromNotification)
        }
        trackScreen(intent.extras, "MediaActivity")
    }

    private fun showMediaFragment(isAudio: Boolean, isFromNotification: Boolean) {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // getString returns the currently active config value, and any value other than exactly
        // "media_feed" selects the list branch.
        val mediaVariant = firebaseRemoteConfig.getString("media_tab_variant")
        val ft = supportFragmentManager.beginTransaction()
        if (mediaVariant == "media_feed") {
            // The feed variant does not use isAudio or isFromNotification and always passes 0 and
            // false.
            val fragment = MediaFeedFragment.newInstance(0, false, 2)
            ft.add(R.id.container, fragment, "mediaList")
            ft.commit()
        } else {
            val fragment = MediaListFragment.newInstance(if (isAudio) 1 else 0, isFromNotification, 2)
            ft.add(R.id.container, fragment, "mediaList")
            ft.commit()
        }
    }

    override  fun onFinishRequested() {
        finish()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_tools -> {
                ScreenNavigator.open(this, "more", null, false, "")
                true
            }
            R.id.action_notifications -> {
                // Resets the stored notification count to 0 before opening notifications, then
                // returns the superclass result instead of true.
                AppPreferences.setNotificationCount(this, 0)
                NotificationsNavigator.open(this, null)
                super.onOptionsItemSelected(item)
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
