package app.interactions

import androidx.appcompat.widget.AppCompatTextView
import res.AppLayouts
import rows.BaseRowItem

class StickyHeaderRow(
    val headerTitle: String
) :
    BaseRowItem() {
    override fun layoutId(): Int = AppLayouts.sticky_header_label

    companion object {
        @JvmStatic
        fun bindHeader(view: AppCompatTextView, vh: StickyHeaderRow) {
            view.text = vh.headerTitle
        }
    }
}
