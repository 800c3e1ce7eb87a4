/*
 * Hosts a multi-step onboarding fragment and keeps the back button in step with a view model
 * scoped to this activity through ViewModelProvider. Each back press moves both the LiveData step
 * and the plain step field back by one. A press on the first step is undone and replaced by an
 * exit confirmation, and only the confirming button finishes the activity.
 */
package com.dallenia.tracker.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.common2.TapAlertFragment
import app.forms.BaseActivity
import animation.replaceFragment
import app.core.tracker.R
import app.aldaren.HealingOnBoardingFragment
import app.onboarding.HealingOnBoardingViewModel

class HealingOnBoardingActivity : BaseActivity() {

    private lateinit var healingOnBoardingViewModel: HealingOnBoardingViewModel
    /**
     * Created together with the activity instance, so the same fragment object is committed
     * whenever showOnBoardingFragment runs.
     */
    private val onBoardingFragment = HealingOnBoardingFragment.newInstance()
    private var exitDialog: TapAlertFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        healingOnBoardingViewModel =
            ViewModelProvider(this).get(HealingOnBoardingViewModel::class.java)
        showOnBoardingFragment()
    }

    private fun showOnBoardingFragment() {
        replaceFragment(
            R.id.container,
            onBoardingFragment
        )
            .commit()
    }

    override fun onBackPressed() {
        // Both step values are decremented first and then tested: from step 2 they become 1 and
        // back falls through to the default handling, while from step 0 they become -1, are
        // restored to 0 and the confirmation is shown instead.
        healingOnBoardingViewModel.stepLiveData.setValue(
            healingOnBoardingViewModel.stepLiveData.value?.let { it - 1 })
        healingOnBoardingViewModel.step = healingOnBoardingViewModel.step - 1
        // Already on the first step: restore it and ask before leaving
        if (healingOnBoardingViewModel.stepLiveData.value!! < 0) {
            healingOnBoardingViewModel.stepLiveData.setValue(
                healingOnBoardingViewModel.stepLiveData.value?.let { it + 1 })
            healingOnBoardingViewModel.step = healingOnBoardingViewModel.step + 1
            exitDialog =
                TapAlertFragment.newInstance(
                    getString(R.string.community_confirmation_popup_title),
                    getString(R.string.community_exit_form_msg),
                    getString(R.string.community_no),
                    getString(R.string.community_yes),
                    R.drawable.ic_alert_post,
                    listener = { whichButton: String, bundle: Bundle? ->
                        when (whichButton) {
                            "button_secondary_secondary" -> finish()
                        }
                    }
                )
            // Only "button_secondary_secondary" finishes the activity; any other choice leaves it
            // on the first step.
            exitDialog?.show(supportFragmentManager, "HealingOnBoardingActivity")
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, HealingOnBoardingActivity::class.java)
        }
    }

}
