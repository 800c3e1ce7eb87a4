package com.dallenia.telbedex.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.forms.BaseActivity
import app.network.RetrofitFactory
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import com.velvovan.app.R
import resource.Success

/**
 * A day's kick report, opened from a bar of the week chart or a day of the month calendar: the
 * kicks of each session counted that day (yyyy-MM-dd), from the server's day report.
 */
class LineChartHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_line_chart_history)
        val date = intent.getStringExtra(EXTRA_DATE)
        findViewById<TextView>(R.id.txt_title).text = date
        val repository = TelbeDexRepository.create(DatabaseProvider.buildDatabase(this), RetrofitFactory.getRetrofit())
        repository.fetchStatsForToday(date).observe(this) {
            if (it is Success) findViewById<TextView>(R.id.txt_no_of_kick_count).text =
                it.data.kicks.joinToString("\n") { kick -> "${kick.label}  " + getString(R.string.kick_counter_day_kicks, kick.kicks) }
        }
    }

    companion object {
        private const val EXTRA_DATE = "date"

        fun start(activity: Activity, date: String) =
            activity.startActivity(Intent(activity, LineChartHistoryActivity::class.java).putExtra(EXTRA_DATE, date))
    }
}
