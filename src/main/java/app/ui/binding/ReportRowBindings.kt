package app.ui.binding

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import app.report4.ReportCommentRow
import app.report4.ReportReasonRow

/** A report reason (row_report_reason): its text, checked while the row is the selected one; a tap selects it. */
class ReportReasonBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ReportReasonRow>(component, root, ReportReasonRow::class.java) {

    private val button = root as CompoundButton
    private var shown: ReportReasonRow? = null
    private val onSelected = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            button.isChecked = shown?.selected?.get() == true
        }
    }

    override fun bind(row: ReportReasonRow) {
        shown?.selected?.removeOnPropertyChangedCallback(onSelected)
        shown = row
        row.selected.addOnPropertyChangedCallback(onSelected)
        button.text = row.report.reason
        button.isChecked = row.selected.get() == true
        button.setOnClickListener(row::onClick)
    }
}

/** The report's comment box (row_report_comment), which the row reads when the report is sent. */
class ReportCommentBinding(component: DataBindingComponent?, root: View) :
    HandBinding<ReportCommentRow>(component, root, ReportCommentRow::class.java) {

    override fun bind(row: ReportCommentRow) = ReportCommentRow.bindComment(root as EditText, row)
}
