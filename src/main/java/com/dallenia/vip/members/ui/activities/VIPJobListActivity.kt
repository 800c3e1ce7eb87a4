/*
 * Shows VipCampaignListFragment for one job type, read from the "source" extra, under an optional
 * title read from "title". newIntent writes both extras.
 */
package com.dallenia.vip.members.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velvovan.app.R.id as Id
import com.velvovan.app.R.layout as LayoutIds
import vip.fragments.VipCampaignListFragment

/** The host of a VIP job type's job list (VipCampaignListFragment), for the job type in "source". */
class VIPJobListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_dynamic_form)
        // Only a non-null title replaces the screen's title, so a missing one leaves the title as
        // it was.
        intent.getStringExtra("title")?.let { title = it }
        // The list fragment is added only on first creation; after recreation the fragment manager
        // restores it. A missing source reaches the fragment as an empty string.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(Id.container, VipCampaignListFragment.newInstance(intent.getStringExtra("source").orEmpty()))
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context, showAll: Boolean, source: String, title: String?): Intent =
            Intent(context, VIPJobListActivity::class.java).putExtra("source", source)
                .putExtra("title", title)
    }
}
