/*
 * Hosts the activity search screen by putting an ActivitySearchFragment into the base layout's
 * container, with slide animations.
 */
package com.dallenia.activities.ui

import android.os.Bundle

import com.velvovan.app.R as AppR
import com.velvovan.app.R
import activities.ui.ActivitySearchFragment
import app.forms.BaseActivity

class ActivitySearchActivity : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        // Pairs with the pop animations set in onCreate, sliding the screen out to the right.
        overridePendingTransition(AppR.anim.anim_enter_from_left, AppR.anim.anim_exit_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, in that order.
        fragmentTransaction.setCustomAnimations(
            AppR.anim.anim_enter_from_right,
            AppR.anim.anim_exit_to_left,
            AppR.anim.anim_enter_from_left,
            AppR.anim.anim_exit_to_right
        )
        fragmentTransaction.replace(
            AppR.id.container,
            ActivitySearchFragment.newInstance()
        )
        fragmentTransaction.commit()
    }

}
