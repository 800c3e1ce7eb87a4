package com.dallenia.vip.members.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import app.forms.BaseActivity
import shared.platform.core.extensions.showFragment
import shared.platform.vip.R
import shared.platform.vip.feature.ui.RedeemCreditFragment

/**
 * Hosts RedeemCreditFragment. It takes no extras.
 */
class VipRedeemCreditActivity : BaseActivity() {

    private fun loadFragment() {
        RedeemCreditFragment.newInstance().let {
            showFragment(
                this,
                R.id.container,
                it,
                true
            ).i()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() after super closes the activity in one press, even when super only popped a
        // fragment.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        loadFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Up closes the activity directly and reports the item as handled.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, VipRedeemCreditActivity::class.java)
        }
    }
}
