/*
 * Shows the healing-mode update fragment in the base container and reports the screen launch.
 * createIntent adds no extras, so a launch through it passes null extras to trackScreenLaunch.
 */
package com.dallenia.tracker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.core.tracker.R
import app.aldaren.UpdateHealingModeFragment as UpdateHealingModeStatusFragment
import app.forms.BaseActivity
import animation.replaceFragment

class UpdateHealingModeStatusActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        replaceFragment(R.id.container,

            UpdateHealingModeStatusFragment.newInstance()
        ).commit()

        trackScreenLaunch(intent.extras, "UpdateHealingModeStatusActivity")
    }

    companion object {
        fun createIntent(context: Context): android.content.Intent {
            return Intent(context, UpdateHealingModeStatusActivity::class.java)
        }
    }

}
