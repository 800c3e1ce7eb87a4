package com.dallenia.telbedex.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.forms.BaseActivity
import app.telbedex.ui.ReminderHostFragment
import app.telbedex.ui.TelbeDexWalkThroughFragment
import app.prefs.TickledPrefs as AppPrefs
import com.google.android.material.tabs.TabLayout
import com.velvovan.app.R

/**
 * The kick counter's host (opened from the empty history row and the reminder notification). Its
 * report pages read which report tab is selected and whether a tab's data is still loading.
 */
class TelbeDexPagerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_telbedex_pager)
        firstTabRequest = true
        selectedTab = 0
        // The pages, in tab order: the kick log (daily), the week chart, the month calendar, the
        // daily reminders.
        val pages = listOf<Pair<Int, () -> Fragment>>(
            R.string.kick_counter_history to { KickHistoryFragment.newInstance(null) },
            R.string.kick_counter_week to { WeekChartFragment() },
            R.string.kick_counter_month to { MonthChartFragment() },
            R.string.kick_counter_reminders to { ReminderHostFragment() }
        )
        val pager = findViewById<ViewPager>(R.id.pager)
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int) = pages[position].second()
            override fun getPageTitle(position: Int) = getString(pages[position].first)
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) { selectedTab = position }
        })
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
        // The walk-through opens on the first visit; closing it marks the visit.
        if (savedInstanceState == null && !AppPrefs.isFirstTelbeDexVisit(this))
            TelbeDexWalkThroughFragment().show(supportFragmentManager, "TelbeDexWalkThroughFragment")
        trackScreenLaunch(intent.extras, "TelbeDexPagerActivity")
    }

    companion object {
        /** Set when the activity opens; the graph page resets to its daily view once and clears it. */
        var firstTabRequest = false
        /** The report tab shown: 0 daily, 1 weekly, 2 monthly (the graph page opens on daily). */
        private var selectedTab = 0
        private var weekLoading = false
        private var monthLoading = false

        fun isWeekSelected() = selectedTab == 1
        fun isMonthSelected() = selectedTab == 2
        fun setWeekLoading(loading: Boolean) { weekLoading = loading }
        fun setMonthLoading(loading: Boolean) { monthLoading = loading }
    }
}
