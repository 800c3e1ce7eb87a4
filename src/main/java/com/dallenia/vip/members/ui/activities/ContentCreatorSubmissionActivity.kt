/*
 * Builds the intent that opens VipCampaignSubmissionActivity's screen for a content creator job.
 * It fills the extras with the page to load, the success and failure addresses, the job id and a
 * title.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import com.dallenia.vip.members.ui.VipCampaignSubmissionActivity
import com.velvovan.app.R

/** A content creator job's submission: its submission page (nextScreen) until the success or failure address. */
class ContentCreatorSubmissionActivity : VipCampaignSubmissionActivity() {

    companion object {
        /**
         * The job id goes in as an Int, so a non-numeric id such as "abc" becomes -1.
         */
        fun newIntent(context: Context, jobId: String, nextScreen: String?, successUrl: String?, failureUrl: String?): Intent =
            Intent(context, ContentCreatorSubmissionActivity::class.java).putExtra("web_url", nextScreen)
                .putExtra("success_web_url", successUrl).putExtra("failure_web_url", failureUrl)
                .putExtra("campaign_id", jobId.toIntOrNull() ?: -1).putExtra("title", context.getString(R.string.vip_cc_job_detail))
    }
}
