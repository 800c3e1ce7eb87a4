package com.dallenia.duedate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.modules.utils.navigation.FragmentNavigator
import app.forms.BaseActivity
import app.modules.duedate.R
import app.modules.duedate.CalculateDueDateFragment

class CalculateDueDateActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, CalculateDueDateActivity::class.java)
    }

    /**
     * The container's fragment is replaced on every creation, including after recreation, so it
     * always holds a new CalculateDueDateFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        FragmentNavigator
            .replace(this, R.id.container, CalculateDueDateFragment.newInstance())
            .commit()

    }
}
