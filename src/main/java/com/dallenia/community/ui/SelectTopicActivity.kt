package com.dallenia.community.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R

/**
 * Picks the topic of a question being asked: hosts TopicSelectFragment (suggested and followed
 * topics) and, on "see all", TopicSelectionFragment; the chosen topic comes back as the
 * "selected_topic" extra of the result (request code 746).
 */
class SelectTopicActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            val identifier = intent.getIntExtra("extra_identifier", -1)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, TopicSelectFragment.newInstance(identifier)).commit()
        }
    }

    fun showAllTopics(groups: ArrayList<ParentTownGroup>?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, TopicSelectionFragment.newInstance(intent.getIntExtra("extra_identifier", -1), groups))
            .addToBackStack(null).commit()
    }

    companion object {
        fun start(activity: Activity, identifier: Int) {
            activity.startActivityForResult(
                Intent(activity, SelectTopicActivity::class.java).putExtra("extra_identifier", identifier), 746
            )
        }
    }
}
