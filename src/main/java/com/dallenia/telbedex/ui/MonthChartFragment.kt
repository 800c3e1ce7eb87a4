/*
 * Shows the current month's kick summary on a calendar and opens a day's history when a date is
 * tapped. onCreate builds a ReportInteractor over a database and Retrofit backed repository, so it
 * must run before loadMonthData. onViewCreated calls loadMonthData, and onResume repeats the call
 * while TelbeDexPagerActivity reports the month page as selected. A successful result refills
 * countedKicks, writes the summary texts and stores minDate and maxDate, and markCalendarDays then
 * turns that shared state into calendar bounds and colored day decorators.
 */
package com.dallenia.telbedex.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import animation.gone
import animation.visible
import app.base3.BaseFragment
import app.telbedex.ui.EventDayDecorator
import com.prolificinteractive.materialcalendarview.CalendarDay
import telbedex.TelbeDexTracker
import telbedex.R
import telbedex.ReportInteractor
import telbedex.bindings.DateUtils
import app.util.storage.DatabaseProvider
import com.dallenia.telbedex.data.TelbeDexRepository
import app.network.RetrofitFactory
import com.dallenia.telbedex.data.dtos.KickStatsMonth.CountedKick
import order.databinding.MonthFragmentBinding
import resource.Error
import resource.Failure
import resource.Success
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class MonthChartFragment : BaseFragment() {

    private lateinit var mBinding: MonthFragmentBinding
    /**
     * Rebuilt from sessionDetails on each successful load and read only by markCalendarDays, which
     * adds one decorator per entry.
     */
    private val countedKicks = mutableListOf<CountedKick>()
    /**
     * Bounds for the calendar, expected as dash separated year, month and day, and set by
     * loadMonthData before markCalendarDays reads them.
     */
    private var minDate: String? = null
    private var maxDate: String? = null
    private lateinit var mInteractor: ReportInteractor

    fun loadMonthData() {
        mBinding.progress.visible()
        val currentDateTime: Long = Date().time
        // The request key holds only the zero padded year and month, so any day within the same
        // month asks for the same stats.
        val df = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val formattedDate: String = df.format(currentDateTime)

        if (isDetachedFromActivity()) return
        mInteractor.getMonthStats(formattedDate).observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // The result can arrive after the fragment has left its activity, so the check
                    // is repeated before any view is touched.
                    if (isDetachedFromActivity()) return@observe
                    it.data.let {
                        // Cleared first so that days from an earlier load are not decorated twice.
                        countedKicks.clear()
                        it.sessionDetails.forEach {
                            countedKicks.add(
                                CountedKick(
                                    it.colorCode,
                                    it.date,
                                    it.kicks,
                                    it.label
                                )
                            )
                        }
                        val average = it.average
                        val lowest = it.lowest
                        val highest = it.highest

                        // Each summary shows "-" when the value is null or its integer is 0 or
                        // less, so "0" becomes "-" while "12" is shown as is.
                        mBinding.progressValue.averageTv.text =
                            if ((average?.toInt() ?: 0) <= 0) "-" else average
                        mBinding.progressValue.miniTv.text =
                            if ((lowest?.toInt() ?: 0) <= 0) "-" else lowest
                        mBinding.progressValue.maxTv.text =
                            if ((highest?.toInt() ?: 0) <= 0) "-" else highest
                        minDate = it.minDate
                        maxDate = it.maxDate

                        // Must follow the assignments above, since it reads countedKicks, minDate
                        // and maxDate.
                        markCalendarDays()
                    }
                    mBinding.progress.gone()
                    TelbeDexPagerActivity.setMonthLoading(false)
                }
                is Failure -> {
                    // Failure and Error only hide the progress view, so the summary and decorators
                    // from an earlier load stay on screen.
                    mBinding.progress.gone()
                }
                is Error -> {
                    mBinding.progress.gone()
                }
            }
        }
    }

    /**
     * Applies the stored bounds to the calendar, then replaces all decorators with one
     * EventDayDecorator per counted kick, colored by its colorCode.
     */
    private fun markCalendarDays() {
        // Splitting on "-" gives year, month and day parts in that order, and a null date gives a
        // null bound.
        val minSplitDay = minDate?.split("-")
        val minCalendarDay =
            minSplitDay?.let { CalendarDay.from(it[0].toInt(), it[1].toInt(), it[2].toInt()) }

        val maxSplitDay = maxDate?.split("-")
        val maxCalendarDay =
            maxSplitDay?.let { CalendarDay.from(it[0].toInt(), it[1].toInt(), it[2].toInt()) }
        mBinding.calendarView.state()
            .edit()
            .setMinimumDate(minCalendarDay)
            .setMaximumDate(maxCalendarDay)
            .commit()
        // Removing the old decorators first keeps those from earlier loads from stacking on the
        // same days.
        mBinding.calendarView.removeDecorators()
        countedKicks.forEach {
            val splitDates = it.date?.split("-")
            // A null date falls back to 0 for every part.
            val date = CalendarDay.from(
                splitDates?.get(0)?.toInt() ?: 0,
                splitDates?.get(1)?.toInt() ?: 0,
                splitDates?.get(2)?.toInt() ?: 0
            )
            mBinding.calendarView.addDecorator(
                EventDayDecorator(
                    requireActivity(),
                    date,
                    Color.parseColor(it.colorCode)
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = DatabaseProvider.buildDatabase(requireContext())
        val repository = TelbeDexRepository(db, RetrofitFactory.retrofit)
        mInteractor = ReportInteractor(repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MonthFragmentBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        if (TelbeDexPagerActivity.isMonthSelected())
            loadMonthData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMonthData()
        mBinding.progressValue.averageTitleTv.text =
            resources.getString(R.string.kick_counter_months_kick_summary)

        // The tapped day is joined without padding, then DateUtils rewrites it as yyyy-MM-dd, so a
        // month or day below 10 gains a leading zero before the history screen opens.
        mBinding.calendarView.setOnDateChangedListener { _, day, _ ->
            val selectedDate = "${day.year}-${day.month}-${day.day}"
            val correctDateFormat =
                DateUtils.convertTime(selectedDate, "yyyy-M-d", "yyyy-MM-dd")
            LineChartHistoryActivity.start(requireActivity(), correctDateFormat)
            TelbeDexTracker.trackKcReportClick("monthly report")
        }
    }
}
