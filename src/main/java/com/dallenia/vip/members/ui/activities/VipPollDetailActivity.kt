/*
 * Hosts VipPollDetailFragment in the base layout's container for one poll job. newIntent writes
 * the job's id and source into the intent.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R
import vip.fragments.VipPollDetailFragment

/** The host of a VIP poll job's polls (VipPollDetailFragment), for the job in "id" opened from "source". */
class VipPollDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it. A missing id reaches the fragment as "-1" and a missing source as null.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, VipPollDetailFragment.newInstance(intent.getStringExtra("id") ?: "-1", intent.getStringExtra("source")))
                .commit()
        }
    }

    companion object {
        /**
         * A null id is stored as null, so onCreate turns it into "-1".
         */
        fun newIntent(context: Context, id: String?, source: String?): Intent =
            Intent(context, VipPollDetailActivity::class.java).putExtra("id", id).putExtra("source", source)
    }
}
