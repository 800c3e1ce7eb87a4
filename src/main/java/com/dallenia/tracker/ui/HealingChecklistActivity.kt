/*
 * Shows a checklist fragment built from the intent's target URL, stage, title and index, which are
 * read once in onCreate before the fragment is created.
 */
package com.dallenia.tracker.ui

import android.os.Bundle
import app.forms.BaseActivity
import animation.replaceFragment
import app.core.tracker.R
import app.aldaren.HealingCheckListFragment

class HealingChecklistActivity : BaseActivity() {

    private var title: String? = null
    private lateinit var targetApiUrl: String
    private var stage: String? = null
    private var index: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        readIntentExtras()
        loadChecklistFragment()
    }

    private fun readIntentExtras() {
        targetApiUrl = intent?.getStringExtra("target_api_url")?: ""
        stage = intent?.getStringExtra("target_stage")?:"0"
        title = intent?.getStringExtra("title")?:""
        // getInt gives 0 for a missing key, so -1 appears only when the intent has no extras at
        // all.
        index = intent?.extras?.getInt("index") ?: -1
    }

    private fun loadChecklistFragment() {
        // readIntentExtras always sets stage, so this block always runs and the !! checks on title
        // and index hold.
        stage?.let {
            replaceFragment(
                R.id.container,
                HealingCheckListFragment.newInstance(
                    targetApiUrl = targetApiUrl,
                    stage = it,
                    title = title!!, index = index!!
                )
            ).commit()
        }
    }
}
