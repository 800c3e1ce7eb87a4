package com.dallenia.vip.members.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import app.forms.BaseActivity
import shared.platform.core.extensions.showFragment
import shared.platform.vip.R
import shared.platform.vip.feature.credit.viewmodel.CreditHistoryViewModel
import shared.platform.vip.feature.ui.CreditHistoryFragment

/**
 * Hosts CreditHistoryFragment and passes the launch extras through CreditHistoryViewModel.
 */
class VipCreditHistoryActivity : BaseActivity() {

    private lateinit var creditHistoryViewModel: CreditHistoryViewModel
    private var lastThirtyDaysData = false
    private var creditBalance = 0

    private fun loadFragment() {
        val creditHistoryFragment = CreditHistoryFragment.newInstance()
        showFragment(
            this,
            R.id.container,
            creditHistoryFragment,
            true
        ).i()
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
        // Default to false and 0 when the extras are missing.
        lastThirtyDaysData = intent.getBooleanExtra("last_thirty_days_data", false)
        creditBalance = intent.getIntExtra("credit_balance", 0)
        creditHistoryViewModel = ViewModelProvider(this)[CreditHistoryViewModel::class.java]
        // Set before loadFragment so the values are in place when the fragment is created.
        creditHistoryViewModel.setLastThirtyDaysData(lastThirtyDaysData)
        creditHistoryViewModel.setCreditBalance(creditBalance)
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
        fun createIntent(context: Context, lastThirtyDaysData: Boolean, creditBalance: Int): Intent {
            return Intent(context, VipCreditHistoryActivity::class.java).apply {
                putExtra("last_thirty_days_data", lastThirtyDaysData)
                putExtra("credit_balance", creditBalance)
            }
        }
    }
}
