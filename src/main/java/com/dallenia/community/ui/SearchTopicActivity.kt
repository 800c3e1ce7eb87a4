package com.dallenia.community.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * Searches the topics of the topic picker: hosts SearchTopicFragment, which finishes it with the
 * topic picked as the "selected_topic" extra (request code 212 of the picker).
 */
class SearchTopicActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, SearchTopicFragment.newInstance()).commit()
        }
    }

    companion object {
        fun newIntent(context: Context) = Intent(context, SearchTopicActivity::class.java)
    }
}
