package com.dallenia.telbedex.ui

import android.os.Bundle
import app.forms.BaseActivity
import com.velvovan.app.R

/**
 * The kick counter's host (opened from the empty history row and the reminder notification). Its
 * report pages read which report tab is selected and whether a tab's data is still loading.
 */
class TelbeDexPagerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        firstTabRequest = true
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
