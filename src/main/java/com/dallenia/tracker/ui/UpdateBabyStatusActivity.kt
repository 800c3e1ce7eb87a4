/*
 * Shows UpdateBabyStatusFragment in the base container with two healing flags. createIntent writes
 * both flags as extras, and onCreate reads them back, keeping false for any key that is missing.
 * It builds the fragment with them and then reports the screen launch with the same extras.
 */
package com.dallenia.tracker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.core.tracker.R
import com.dallenia.tracker.ui.fragments.UpdateBabyStatusFragment
import app.forms.BaseActivity
import animation.replaceFragment

class UpdateBabyStatusActivity : BaseActivity() {

    private var enableHealing: Boolean = false
    private var healingOnboarding: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)

        val intent = intent
        // When the activity is started without extras, this block is skipped and both flags stay
        // false.
        intent.extras?.let { bundle ->
            if (bundle.containsKey("enable_healing")) {
                enableHealing = bundle.getBoolean("enable_healing")
            }
            if (bundle.containsKey("healing_onboarding")) {
                healingOnboarding = bundle.getBoolean("healing_onboarding")
            }
        }

        replaceFragment(R.id.container,
            UpdateBabyStatusFragment.newInstance(enableHealing = enableHealing, healingOnboardingReq = healingOnboarding)
        ).commit()

        trackScreenLaunch(intent.extras, "UpdateBabyStatusActivity")
    }

    companion object {
        /**
         * Always writes both keys, so onCreate never has to fall back to the false defaults for an
         * intent built here.
         */
        fun createIntent(context: Context, enableHealing: Boolean, healingOnboarding: Boolean): android.content.Intent {
            return Intent(context, UpdateBabyStatusActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean("enable_healing", enableHealing)
                    putBoolean("healing_onboarding", healingOnboarding)
                })
            }
        }
    }

}
