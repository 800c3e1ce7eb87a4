/*
 * Shows PointsHistoryFragment inside the base layout's container.
 */
package com.velvovan.rewards.ui

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/** Hosts the account's points history (screen 32). */
class PointsHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, PointsHistoryFragment.newInstance()).commit()
        }
    }
}
