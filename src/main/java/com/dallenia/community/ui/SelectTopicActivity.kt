package com.dallenia.community.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.dallenia.profile.data.dtos.ParentTownGroup
import com.velvovan.app.R

/**
 * Picks the topic of a question being asked: hosts TopicSelectFragment (suggested and followed
 * topics) and, on "see all", TopicSelectionFragment, by their class names until they are in the
 * build; the chosen topic comes back as the "selected_topic" extra of the result (request code 746).
 */
class SelectTopicActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            show("TopicSelectFragment", Bundle().apply { putInt("extra_identifier", intent.getIntExtra("extra_identifier", -1)) }, false)
        }
    }

    fun showAllTopics(groups: ArrayList<ParentTownGroup>?) {
        show("TopicSelectionFragment", Bundle().apply {
            putInt("extra_identifier", intent.getIntExtra("extra_identifier", -1))
            putParcelableArrayList("group_list", groups)
        }, true)
    }

    private fun show(name: String, args: Bundle, stacked: Boolean) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, "com.dallenia.community.ui.$name")
        fragment.arguments = args
        val transaction = supportFragmentManager.beginTransaction().replace(R.id.container, fragment)
        if (stacked) transaction.addToBackStack(null)
        transaction.commit()
    }

    companion object {
        fun start(activity: Activity, identifier: Int) {
            activity.startActivityForResult(
                Intent(activity, SelectTopicActivity::class.java).putExtra("extra_identifier", identifier), 746
            )
        }
    }
}
