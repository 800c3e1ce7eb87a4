/*
 * Shows the notification list by placing NotificationListFragment into the container of the shared
 * base layout. onCreate sets the layout, gets the list view model scoped to this activity and then
 * commits the fragment; the toolbar home button and back both end the activity.
 */
package com.dallenia.notifications.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.dallenia.utils.activity.MainActivity2
import animation.replaceFragment
import com.velvovan.app.R.id as IdRes
import com.velvovan.app.R.layout as LayoutRes
import app.notifications.NotificationListViewModel

class NotificationActivity : MainActivity2() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Assigned in onCreate, so reading it earlier throws because it is lateinit; the provider
     * returns the same instance across configuration changes.
     */
    lateinit var viewModel: NotificationListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_base)
        viewModel = ViewModelProvider(this).get(NotificationListViewModel::class.java)
        replaceFragment(IdRes.container, NotificationListFragment.newInstance()).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationActivity::class.java)
        }
    }
}
