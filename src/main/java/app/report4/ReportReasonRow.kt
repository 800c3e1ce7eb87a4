/*
 * List row for one report reason; a click hands the row itself to the callback, while the
 * observable selected flag starts false and is not changed by the row itself.
 */
package app.report4

import android.view.View
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as ReportLayouts
import app.listeners.ResultCallback
import com.dallenia.community.data.models.ParentTownReports
import base.BaseRowItem

class ReportReasonRow(
    var report: ParentTownReports,
    private val listener: ResultCallback?
) : BaseRowItem() {
    var selected = ObservableField<Boolean>(false)
    fun onClick(view: View) {
        // With no callback, a click does nothing.
        listener?.onResult(this)
    }

    override fun getLayoutId(): Int {
        return ReportLayouts.row_report_reason
    }
}
