/*
 * Hand-written view binding for the week screen. It holds the chart container, the bar chart, the
 * empty-state views, a progress bar and a nested summary holder, each found once from the inflated
 * root.
 */
package order.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.velvovan.app.R

/** View binding for layout_week_fragment: the week's summary, its bar chart and the empty state. */
class WeekFragmentBinding private constructor(val root: View) {
    val chartLy: View = root.findViewById(R.id.chart_ly)
    val chart: BarChart = root.findViewById(R.id.chart)
    /**
     * The empty-state views are held apart from chartLy and chart, so each group's visibility can
     * be set on its own.
     */
    val emptyView: View = root.findViewById(R.id.empty_view)
    val emptyReportTv: TextView = root.findViewById(R.id.empty_report_tv)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * The summary's four text views are found inside the progress_value view, not from root.
     */
    val progressValue = Summary(root.findViewById(R.id.progress_value))

    /** The summary row: its title and the average, highest and lowest counts. */
    class Summary(view: View) {
        val averageTitleTv: TextView = view.findViewById(R.id.average_title_tv)
        val totalMovementTv: TextView = view.findViewById(R.id.total_movement_tv)
        val maxMovementTv: TextView = view.findViewById(R.id.max_movement_tv)
        val minMovementTv: TextView = view.findViewById(R.id.min_movement_tv)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WeekFragmentBinding {
            // The layout is inflated detached and added by hand only when attachToParent is true
            // and a parent exists.
            val root = inflater.inflate(R.layout.layout_week_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return WeekFragmentBinding(root)
        }
    }
}
