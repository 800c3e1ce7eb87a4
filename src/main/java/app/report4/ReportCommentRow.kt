package app.report4

import android.widget.EditText
import com.velvovan.app.R.layout as ReportLayouts
import base.BaseRowItem

/**
 * List row that reads its comment from an EditText attached through bindComment.
 */
class ReportCommentRow : BaseRowItem() {
    private var commentInput: EditText? = null

    fun getComment(): String {
        // With no bound view this yields the text "null", since toString is called on a null
        // value.
        return commentInput?.text.toString()
    }

    override fun getLayoutId(): Int {
        return ReportLayouts.row_report_comment
    }

    companion object {
        @JvmStatic
        fun bindComment(editText: EditText?, model: ReportCommentRow) {
            model.commentInput = editText
        }
    }
}
