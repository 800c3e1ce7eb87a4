/*
 * Draws the current week's kick counts as a bar chart and opens a day's history when a bar is
 * tapped. onCreate builds the ReportInteractor, and onViewCreated sets the title, configures the
 * chart, installs the gesture listener and requests data. onResume requests again while
 * TelbeDexPagerActivity reports the week page as selected. loadWeekData asks for stats keyed by
 * today's date and, on success, either shows the empty views or turns each session detail into one
 * bar with its label, color and date. A tap is handled in two parts that share touchY: the gesture
 * listener stores the tap's y, and onValueSelected compares the highlight with it before opening
 * LineChartHistoryActivity with the bar's date.
 */
package com.dallenia.telbedex.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import animation.gone
import animation.visible
import app.base3.BaseFragment
import app.log.Logger
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import telbedex.R
import telbedex.ReportInteractor
import telbedex.TelbeDexTracker
import com.dallenia.telbedex.data.TelbeDexRepository
import app.util.storage.DatabaseProvider
import app.network.RetrofitFactory
import order.databinding.WeekFragmentBinding
import resource.Error
import resource.Failure
import resource.Success
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class WeekChartFragment : BaseFragment(), OnChartValueSelectedListener {

    companion object

    private lateinit var mBinding: WeekFragmentBinding
    // Y position of the last touch reported by the gesture listener
    private var touchY: Float = 0f
    /**
     * Set in onCreate, so any load must come after it.
     */
    private lateinit var mInteractor: ReportInteractor

    /**
     * The shared week loading flag is cleared here, before any request, and again on success.
     */
    fun loadWeekData() {
        TelbeDexPagerActivity.setWeekLoading(false)
        // viewLifecycleOwner is only available while a view exists, so a missing view stops the
        // load here.
        if (isDetachedFromActivity() || view == null) return
        val currentDateTime = Date()
        val df = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val formattedDate: String = df.format(currentDateTime)
        mInteractor.getWeekStats(formattedDate).observe(viewLifecycleOwner) {
            when (it) {
                is Success -> {
                    // The result can arrive after the fragment has left its activity, so the check
                    // repeats before views are touched.
                    if (isDetachedFromActivity()) return@observe
                    it.data.let {
                        // An empty week hides the chart and its container and shows the empty view
                        // and its message, and a later non-empty result reverses all four.
                        if (it.sessionDetails.isEmpty()) {
                            mBinding.chartLy.visibility = View.GONE
                            mBinding.chart.visibility = View.GONE
                            mBinding.emptyView.visibility = View.VISIBLE
                            mBinding.emptyReportTv.visibility = View.VISIBLE
                        } else {
                            mBinding.chartLy.visibility = View.VISIBLE
                            mBinding.chart.visibility = View.VISIBLE
                            mBinding.emptyView.visibility = View.GONE
                            mBinding.emptyReportTv.visibility = View.GONE
                            val average = it.average
                            val highest = it.highest
                            val lowest = it.lowest
                            val xAxisValues = mutableListOf<String>()

                            val entries = mutableListOf<BarEntry>()
                            val colors = mutableListOf<Int>()

                            // Each summary shows "-" when it is null or its integer is 0 or less,
                            // so "0" shows "-" and "9" shows "9".
                            mBinding.progressValue.totalMovementTv.text =
                                if ((average?.toInt() ?: 0) <= 0) "-" else average
                            mBinding.progressValue.maxMovementTv.text =
                                if ((highest?.toInt() ?: 0) <= 0) "-" else highest
                            mBinding.progressValue.minMovementTv.text =
                                if ((lowest?.toInt() ?: 0) <= 0) "-" else lowest

                            // Index i ties the lists together: bar i sits at x = i, takes label i
                            // from xAxisValues and color i from colors, and carries the day's date
                            // as entry data for onValueSelected. A null kicks count gives a bar of
                            // height 0, and a null label gives an empty one.
                            for ((index, kick) in it.sessionDetails.withIndex()) {
                                val label = kick.label ?: ""
                                val kicks = kick.kicks?.toFloat() ?: 0f
                                val color = Color.parseColor(kick.colorCode)

                                xAxisValues.add(index, label)
                                entries.add(BarEntry(index.toFloat(), kicks, kick.date))
                                colors.add(index, color)
                            }

                            mBinding.apply {
                                chart.let {
                                    val xAxis = it.xAxis
                                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                                    xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)
                                    // A granularity of 1 keeps labels on whole x values, so each
                                    // index label lines up under its bar.
                                    xAxis.granularity = 1f
                                    xAxis.setDrawGridLines(false)
                                    xAxis.textSize = resources.getDimension(R.dimen._4sdp)
                                    xAxis.textColor = Color.DKGRAY

                                    val barDataSet = BarDataSet(entries, "")
                                    barDataSet.colors = colors
                                    val barData = BarData(barDataSet)
                                    // Value labels over the bars are hidden by both a transparent
                                    // color and a text size of 0.
                                    barDataSet.valueTextColor = Color.TRANSPARENT
                                    barData.setValueTextSize(0f)
                                    // Bar width is in x units, so each bar fills 0.4 of its one
                                    // index slot.
                                    barData.barWidth = 0.4f

                                    val yAxisLeft = it.axisLeft
                                    yAxisLeft.textColor = Color.DKGRAY
                                    yAxisLeft.axisMinimum = 0f
                                    // The left axis tops out at highest, so the tallest bar
                                    // reaches the top, and a null or non-positive highest gives
                                    // 10. For example, "0" gives 10 and "14" gives 14.
                                    yAxisLeft.axisMaximum =
                                        if ((highest?.toFloat() ?: 0f) <= 0f) 10f else
                                            highest?.toFloat() ?: 0f

                                    it.invalidate()
                                    it.data = barData
                                }
                            }
                        }
                    }
                    mBinding.progress.gone()
                    TelbeDexPagerActivity.setWeekLoading(false)
                }
                is Failure -> {
                    // Failure and Error only hide the progress view, so any earlier chart stays on
                    // screen.
                    mBinding.progress.gone()
                }
                is Error -> {
                    mBinding.progress.gone()

                }
            }
        }
    }

    /**
     * Sets the parts of the chart that do not depend on data, once per view: no description,
     * legend or scaling, and this fragment as the value selected listener.
     */
    private fun setupChart(view: View) {
        mBinding.chart.let { barChart ->
            barChart.setNoDataTextColor(Color.TRANSPARENT)
            barChart.setOnChartValueSelectedListener(this)
            barChart.setBackgroundColor(Color.WHITE)
            barChart.description.isEnabled = false
            barChart.legend.isEnabled = false
            barChart.setExtraOffsets(12f, 36f, 18f, 24f)
            barChart.setNoDataText("")
            // Limits how far from a bar a tap may land and still highlight it.
            barChart.setMaxHighlightDistance(barChart.resources.getDimension(R.dimen._8sdp))
            barChart.setPinchZoom(false)
            barChart.setScaleEnabled(false)

            // The right axis is hidden entirely and the left axis draws no labels or grid, which
            // leaves the left axis line with the range set in loadWeekData.
            val yAxisRight = barChart.axisRight
            yAxisRight.setDrawAxisLine(false)
            yAxisRight.setDrawLabels(false)
            yAxisRight.setDrawGridLines(false)

            val yAxisLeft = barChart.axisLeft
            yAxisLeft.textSize = barChart.resources.getDimension(R.dimen._4sdp)
            yAxisLeft.setDrawGridLines(false)
            yAxisLeft.setDrawLabels(false)
            yAxisLeft.textColor = R.color.kc_bar_graph_txt
        }
    }

    /**
     * e.data is the date stored with each BarEntry in loadWeekData; if it is null, toString yields
     * the text "null", which is passed on as is.
     */
    override fun onValueSelected(e: Entry?, highlight: Highlight?) {
        // A bar opens history only when the highlight's yPx is at most touchY, the y last recorded
        // by onChartSingleTapped. A null highlight counts as 0 and passes whenever touchY is 0 or more.
        if ((highlight?.yPx ?: 0f) <= touchY) {
            e?.data.toString().also {
                LineChartHistoryActivity.start(requireActivity(), it)
            }
            TelbeDexTracker.trackKcReportClick("weekly report")
        }
    }

    /**
     * Only checks detachment, while loadWeekData repeats that check and also requires a view.
     */
    fun loadDataIfVisible() {
        if (isDetachedFromActivity()) return
        loadWeekData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val db = DatabaseProvider.buildDatabase(requireContext())
        // Built through TelbeDexRepository.create here, unlike the direct constructor call in
        // MonthChartFragment.
        val repository = TelbeDexRepository.create(db, RetrofitFactory.retrofit)
        mInteractor = ReportInteractor(repository)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = WeekFragmentBinding.inflate(layoutInflater, container, false)
        return mBinding.root;
    }

    /**
     * Reloads on return only while the pager reports the week page as selected.
     */
    override fun onResume() {
        super.onResume()
        if (TelbeDexPagerActivity.isWeekSelected())
            loadDataIfVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.progressValue.averageTitleTv.text =
            resources.getString(R.string.kick_counter_weekly_kick_summary)
        setupChart(view)
        setupGestureListener()
        // Chart setup and the gesture listener are already in place when the load is requested,
        // and the progress view shown next is hidden by the result handler.
        loadDataIfVisible()
        mBinding.progress.visible()
    }

    override fun onNothingSelected() {
        Logger.d("BarChartFragment", "on Nothing Selected")
    }

    /**
     * touchY stays 0 until the first single tap, so onValueSelected compares against 0 for any
     * selection made before then.
     */
    private fun setupGestureListener() {
        mBinding.chart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartGestureEnd(
                me: MotionEvent?,
                lastPerformedGesture: ChartTouchListener.ChartGesture?
            ) {
            }

            override fun onChartFling(
                me1: MotionEvent?,
                me2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            // onChartSingleTapped is the only callback that updates touchY. A null event resets it to 0.
            override fun onChartSingleTapped(me: MotionEvent?) {
                touchY = me?.y ?: 0f
            }

            override fun onChartScale(me: MotionEvent?, valueX: Float, valueY: Float) {}

            override fun onChartTranslate(me: MotionEvent?, valueX: Float, valueY: Float) {}

            override fun onChartDoubleTapped(me: MotionEvent?) {}

            override fun onChartLongPressed(me: MotionEvent?) {}
        }
    }
}
