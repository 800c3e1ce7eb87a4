/*
 * Hosts VipPollListFragment in the base layout's container for the job type that newIntent stores
 * under "job_type".
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R
import vip.fragments.VipPollListFragment

/** The host of the VIP poll jobs' list (VipPollListFragment), for the job type in "job_type". */
class VipPollListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it. A missing job type reaches the fragment as an empty string.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, VipPollListFragment.newInstance(intent.getStringExtra("job_type").orEmpty()))
                .commit()
        }
    }

    companion object {
        /**
         * The "job_type" key is shared with onCreate, so renaming it here means renaming it there
         * too.
         */
        fun newIntent(context: Context, jobType: String): Intent =
            Intent(context, VipPollListActivity::class.java).putExtra("job_type", jobType)
    }
}
