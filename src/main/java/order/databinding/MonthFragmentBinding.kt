/*
 * Hand-written view binding for the month screen. It holds the calendar, a progress bar and a
 * nested summary holder, each found once from the inflated root.
 */
package order.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.velvovan.app.R

/** View binding for layout_month_fragment: the month's summary and its calendar of session days. */
class MonthFragmentBinding private constructor(val root: View) {
    val calendarView: MaterialCalendarView = root.findViewById(R.id.calendar_view)
    val progress: ProgressBar = root.findViewById(R.id.progress)
    /**
     * The four summary text views are looked up inside the progress_value view, not from root.
     */
    val progressValue = Summary(root.findViewById(R.id.progress_value))

    /** The summary row: its title and the average, lowest and highest counts. */
    class Summary(view: View) {
        val averageTitleTv: TextView = view.findViewById(R.id.average_title_tv)
        val averageTv: TextView = view.findViewById(R.id.average_tv)
        val miniTv: TextView = view.findViewById(R.id.mini_tv)
        val maxTv: TextView = view.findViewById(R.id.max_tv)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MonthFragmentBinding {
            // The layout is inflated without attaching and then added by hand, so the binding
            // always wraps the layout's own root.
            val root = inflater.inflate(R.layout.layout_month_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            return MonthFragmentBinding(root)
        }
    }
}
