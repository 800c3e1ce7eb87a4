/*
 * Hosts one report screen, swapping a daily, weekly or monthly chart fragment into a container
 * based on a report type code from 1 to 4. It also toggles the tab labels and, through the
 * GraphDataListener callbacks, the summary widget states. Each call to showReport records the type
 * first and then checks the network. With no connection it shows the error layout instead, and its
 * retry button replays the stored type. Clicking the first-tab card or the empty-state reminder
 * moves the activity's ViewPager back to page 0, which bindViewPager must have looked up first.
 */
package com.dallenia.telbedex.ui

import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import animation.replaceChildFragment
import animation.setGone
import animation.setVisible
import app.base3.BaseFragment
import app.common2.NetworkUtils
import telbedex.TelbeDexTracker
import telbedex.R
import viewmodel.BaseErrorViewModel
import order.databinding.FragmentGraphBinding

class GraphFragment : BaseFragment(), View.OnClickListener, DailyReportFragment.GraphDataListener {

    private lateinit var binding: FragmentGraphBinding

    private lateinit var viewPager: ViewPager

    /**
     * The three chart fragments are created once with this fragment and reused on every
     * replacement, so each tab switch shows the same instance again.
     */
    private val dailyFragment = DailyReportFragment()
    private val weeklyFragment = WeekChartFragment()
    private val monthlyFragment = MonthChartFragment()
    /**
     * Holds the last type passed to showReport, so the retry button can repeat it; it starts at 1,
     * the daily view.
     */
    private var reportType = 1

    private var graphViewModel: BaseErrorViewModel? = null

    override fun updateDailyWidget(
        avgKicks: String,
        dailyWidgetTitle: String,
        dailyWidgetSubtitle: String,
        hexColor: String?
    ) {
        // avgKicks must parse as an integer, or toInt throws; zero or a negative count shows the
        // placeholder and returns early, so the metric text and colours keep their previous
        // values.
        if(avgKicks.toInt()<=0) {
            binding.placeholder.setVisible()
            binding.dailyWidgetContent.setGone()
            binding.rlPlaceholderEmpty.setGone()
            binding.scrollView.setVisible()
            return
        }
        else{
            binding.placeholder.setGone()
            binding.dailyWidgetContent.setVisible()
            binding.rlPlaceholderEmpty.setGone()
            binding.scrollView.setVisible()
        }
            binding.lblMetric.text = avgKicks

        // A null or empty hexColor falls back to black, and the same fallback is used for the icon
        // tint below.
        binding.lblMetric.setTextColor(Color.parseColor(if (!hexColor.isNullOrEmpty()) hexColor else "#000000"))

        // Set text values
        binding.txtDailyWidgetTitle.text = dailyWidgetTitle
        binding.textInfo1.text = dailyWidgetSubtitle

        // Set image color dynamically
        binding.imgProgressIcon.setColorFilter(Color.parseColor(if (!hexColor.isNullOrEmpty()) hexColor else "#000000"))
    }



    private fun setupClickListeners() {
        binding.lblDaily.setOnClickListener(::onDailyReportClick)
        binding.lblDay.setOnClickListener(::onWeeklyReportClick)
        binding.lblMonth.setOnClickListener(::onMonthlyReportClick)

        // The first-tab card and the reminder are activated once here and never deactivated in
        // this class.
        binding.cvFirstTab.isActivated = true
        binding.cvFirstTab.setOnClickListener(::onFirstTabClick)

        binding.tvLaunchAppReminder.isActivated = true
        binding.tvLaunchAppReminder.setOnClickListener(::onEmptyStateClick)
    }

    override fun onClick(v: View?) {
        // Only the retry button in the no-internet layout is routed here.
        if (v?.id == R.id.btn_retry) {
            showReport(reportType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_graph_fragment,
            container,
            false
        )
        binding.lytNoInternet.btnRetry.setOnClickListener(this)
        graphViewModel = ViewModelProvider(this).get(BaseErrorViewModel::class.java)

        // The error view model is given its initial state before it is bound to the no-internet
        // layout.
        graphViewModel?.showError(requireContext(),0)
        binding.lytNoInternet.viewModel = graphViewModel

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The activity's static flag requests a reset to the daily report; it is cleared after
        // use, so the reset happens once per request.
        if(TelbeDexPagerActivity.firstTabRequest) {
            showReport(1)
            binding.lblDaily.isActivated = true
            binding.lblDay.isActivated = false
            binding.lblMonth.isActivated = false
            TelbeDexPagerActivity.firstTabRequest = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewPager lookup must come first, because the click listeners set up next rely on
        // it.
        bindViewPager(view)
        showReport(1)
        setupClickListeners()

        // Rounded outline provider (16dp rounded)
        val curvedOutline = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics
                )
                val overlap = radius.toInt()
                val left = 0
                val top = 0
                val right = view.width
                // The outline is extended downward by the radius, so the bottom corners fall below
                // the view and get clipped, leaving only the top corners rounded; for example,
                // with a 16dp radius at density 2, radius is 32px and bottom is the height plus
                // 32.
                val bottom = view.height + overlap
                outline.setRoundRect(left, top, right, bottom, radius)
            }
        }
        binding.scrollView.outlineProvider = curvedOutline
        binding.scrollView.clipToOutline = true

    }

    private fun onDailyReportClick(v: View) = with(binding) {
        lblDaily.isActivated = true
        lblDay.isActivated = false
        lblMonth.isActivated = false

        // Type 2 shows the same daily fragment as type 1; only the initial and resume paths use 1.
        showReport(2)
        TelbeDexTracker.trackKickFilterClicked("daily report")
    }

    private fun onWeeklyReportClick(v: View) = with(binding)  {
        lblDay.isActivated = true
        lblDaily.isActivated = false
        lblMonth.isActivated = false

        showReport(3)
        TelbeDexTracker.trackKickFilterClicked("weekly report")
    }

    private fun onMonthlyReportClick(v: View) = with(binding)  {
        lblDay.isActivated = false
        lblDaily.isActivated = false
        lblMonth.isActivated = true

        showReport(4)
        TelbeDexTracker.trackKickFilterClicked("monthly report")
    }

    private fun onFirstTabClick(v: View) {
        viewPager.currentItem = 0
    }

    private fun onEmptyStateClick(v: View) {
        viewPager.currentItem = 0
    }

    override fun showEmptyState() {
        binding.rlPlaceholderEmpty.setVisible()
        binding.scrollView.setGone()
    }

    /**
     * The content state still shows the placeholder, not the widget content; updateDailyWidget
     * reveals the content once it gets a positive count.
     */
    override fun showContentState() {
        binding.rlPlaceholderEmpty.setGone()
        binding.dailyWidgetContent.setGone()
        binding.placeholder.setVisible()
        binding.scrollView.setVisible()
    }

    fun showReport(type: Int) {
        reportType = type

        // The type is stored before this check, so a retry after reconnecting shows the requested
        // report.
        val connected = NetworkUtils.isNetworkAvailable(requireContext())

        if (!connected) {
            graphViewModel?.showError(requireContext(),0)
            binding.lytNoInternet.layoutError.setVisible()
            binding.scrollView.setGone()
            binding.viewHalf.setGone()
            return
        }
        binding.lytNoInternet.layoutError.setGone()
        binding.scrollView.setVisible()
        binding.viewHalf.setVisible()
        // Type codes outside 1 to 4 change no fragment but still leave the content visible.
        when(type) {

            1 -> replaceChildFragment(R.id.lyt_graph_replace_container, dailyFragment)?.commit()

            2 -> replaceChildFragment(R.id.lyt_graph_replace_container, dailyFragment)?.commit()

            3 -> replaceChildFragment(R.id.lyt_graph_replace_container, weeklyFragment)?.commit()

            4 -> replaceChildFragment(R.id.lyt_graph_replace_container, monthlyFragment)?.commit()
        }
    }

    private fun bindViewPager(view: View) {
        //Just to make sure the first tab is indicated
        binding.lblDaily.isActivated = true
        // This throws if the fragment is not attached or the activity has no view_pager.
        viewPager = activity?.findViewById(R.id.view_pager)!!
    }

    companion object

}
