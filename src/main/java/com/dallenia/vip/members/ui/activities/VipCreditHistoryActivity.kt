/*
 * Shows credit history in the base container and fills the activity-scoped CreditBalanceViewModel
 * with a balance taken from the launching intent. createIntent stores the balance and the
 * thirty-day flag, getIntent adds a job type, and onCreate reads them back before adding the
 * fragment. A fragment that asks this activity's ViewModelProvider for the view model gets the
 * same instance and the same balance.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.lifecycle.ViewModelProvider

import app.forms.BaseActivity
import animation.replaceFragment
import app.viewmodel3.CreditBalanceViewModel
import com.velvovan.app.R
import vip.fragments.VipCreditHistoryFragment2

/**
 * Hosts VipCreditHistoryFragment2 for the job type in "job_type", with the balance in CreditBalanceViewModel.
 */
class VipCreditHistoryActivity : BaseActivity() {

    private lateinit var creditHistoryViewModel: CreditBalanceViewModel
    private var lastThirtyDaysData = false
    /**
     * Both values fall back to false and 0 when the intent lacks the extras.
     */
    private var creditBalance = 0

    private fun loadFragment() {
        // A missing job type becomes an empty string, which happens when the activity is started
        // through createIntent alone.
        val creditHistoryFragment = VipCreditHistoryFragment2.newInstance(intent.getStringExtra("job_type").orEmpty())
        replaceFragment(
            R.id.container,
            creditHistoryFragment,
            true
        ).commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        lastThirtyDaysData = intent.getBooleanExtra("last_thirty_days_data", false)
        creditBalance = intent.getIntExtra("credit_balance", 0)
        creditHistoryViewModel = ViewModelProvider(this)[CreditBalanceViewModel::class.java]
        // Runs on every onCreate, so the intent's balance is passed to the view model again after
        // a recreation.
        creditHistoryViewModel.setCreditBalance(creditBalance)
        // Only the first creation adds the fragment. After a recreation the fragment manager
        // restores the existing one, so skipping this step prevents a duplicate.
        if (savedInstanceState == null) {
            loadFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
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

        fun getIntent(context: Context, lastThirtyDaysData: Boolean, jobType: String, creditBalance: Int): Intent =
            createIntent(context, lastThirtyDaysData, creditBalance).putExtra("job_type", jobType)
    }
}
