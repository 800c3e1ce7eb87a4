/*
 * Shows a content creator job's terms by placing TermsConditionFragment in the base layout's
 * container. It passes on the job id and category that newIntent put into the intent.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.forms.BaseActivity
import com.velvovan.app.R
import vip.fragments.TermsConditionFragment

/** Hosts TermsConditionFragment: a content creator job's terms, to accept before submitting. */
class ContentCreatorTermsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // A missing job id becomes "-1", and the category may reach the fragment as null. This
        // replace runs on every onCreate, recreation included.
        replaceFragment(R.id.container, TermsConditionFragment.newInstance(intent.getStringExtra("campaign_id") ?: "-1",
            intent.getStringExtra("job_category")), false).commit()
    }

    companion object {
        /**
         * The keys "campaign_id" and "job_category" are shared with onCreate, so renaming one
         * means renaming it in both places.
         */
        fun newIntent(context: Context, jobId: String, jobCategory: String?): Intent =
            Intent(context, ContentCreatorTermsActivity::class.java).putExtra("campaign_id", jobId).putExtra("job_category", jobCategory)
    }
}
