/*
 * Hosts the due-date calculator and returns the chosen date to the activity that started it. On
 * creation the fragment is placed in the container with this activity as its listener. When the
 * fragment reports a date, the activity sets its result and finishes.
 */
package com.dallenia.duedate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import animation.replaceFragment
import app.forms.BaseActivity
import app.modules.duedate.R
import app.duedate.CalculateDueDateFragment
import java.util.Calendar

class CalculateDueDateActivity : BaseActivity(), CalculateDueDateFragment.DateListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, CalculateDueDateActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        replaceFragment(R.id.container, CalculateDueDateFragment.newInstance().also { it.setListener(this) })
            .commit()

    }

    /** The calculated due date goes back to the caller as "milliseconds", with the method "calculator". */
    override fun onDateSet(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based as Calendar expects; the time of day stays the current time,
        // so the millisecond value is not midnight.
        val date = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
        setResult(RESULT_OK, Intent().putExtra("milliseconds", date.timeInMillis).putExtra("method", "calculator"))
        finish()
    }
}
