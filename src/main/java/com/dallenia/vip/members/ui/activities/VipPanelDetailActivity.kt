/*
 * Reads four string extras from the launch intent into fields, then, on first creation only,
 * builds the panel detail fragment from them and places it in R.id.container. The companion's
 * builders write the same four keys that readIntentExtras reads, so intents made with them match
 * what the activity expects.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.forms.BaseActivity
import animation.replaceFragment
import com.velvovan.app.R
import vip.fragments.VipPanelDetailFragment as PanelDetailFragment

/**
 * Hosts VipPanelDetailFragment and forwards the four launch extras to it unchanged.
 */
class VipPanelDetailActivity : BaseActivity() {

    private var campaignId: String = "-1"
    private var source: String? = null
    private var jobName: String? = null
    private var jobCategory: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // Extras must be read before loadFragment, which passes them to the fragment.
        readIntentExtras()
        // On recreation the framework restores the existing fragment, so a new one would replace
        // it and its state.
        if (savedInstanceState == null) {
            loadFragment()
        }
    }

    private fun readIntentExtras() {
        // If the intent is null, all four fields keep their initial values.
        intent?.let {
            // Defaults to "-1" when absent. The three string extras become null when absent and are
            // passed on as null.
            campaignId = it.getStringExtra("campaign_id") ?: "-1"
            source = it.getStringExtra("source")
            jobName = it.getStringExtra("job_name")
            jobCategory = it.getStringExtra("job_category")
        }
    }

    private fun loadFragment() {
        replaceFragment(
            R.id.container,
            PanelDetailFragment.newInstance(
                campaignId,
                source,
                jobName,
                jobCategory
            )
        ).commit()
    }

    companion object {
        fun createIntent(
            context: Context,
            campaignId: String?,
            source: String?,
            jobName: String?,
            jobCategory: String?
        ): Intent {
            return Intent(context, VipPanelDetailActivity::class.java).apply {
                // A null campaignId is stored as a null extra, so for example
                // createIntent(context, null, …) makes readIntentExtras fall back to "-1".
                putExtra("campaign_id", campaignId)
                putExtra("source", source)
                putExtra("job_name", jobName)
                putExtra("job_category", jobCategory)
            }
        }

        /**
         * Delegates unchanged, so both builders produce identical intents.
         */
        fun newIntent(context: Context, campaignId: String?, source: String?, jobName: String?, jobCategory: String?): Intent =
            createIntent(context, campaignId, source, jobName, jobCategory)
    }

}
