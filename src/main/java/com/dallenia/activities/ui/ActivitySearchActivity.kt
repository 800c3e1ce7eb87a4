package com.dallenia.activities.ui

import android.os.Bundle

import app.main.R as AppR
import app.main.activities.R
import app.main.activities.search.ActivitySearchFragment
import app.forms.BaseActivity
import app.main.core.extensions.applyBackTransition
import app.main.core.extensions.createFragmentTransaction

class ActivitySearchActivity : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the back animation replaces the default one.
        applyBackTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Enter/exit animate this replace. The last two play when the back stack pops.
        val fragmentTransaction = createFragmentTransaction()
        // Set before the replace so they apply to it.
        fragmentTransaction.setCustomAnimations(
            AppR.anim.anim_enter_from_right,
            AppR.anim.anim_exit_to_left,
            AppR.anim.anim_enter_from_left,
            AppR.anim.anim_exit_to_right
        )
        fragmentTransaction.r(
            AppR.id.container,
            ActivitySearchFragment.newInstance()
        )
        fragmentTransaction.i()
    }

}
