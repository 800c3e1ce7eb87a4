package app.interactions

import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as AppLayouts
import base.BaseRowItem

class StickyHeaderRow(
    val headerTitle: String
) :
    BaseRowItem() {
    override fun getLayoutId(): Int = AppLayouts.sticky_header_label

    companion object {
        @JvmStatic
        fun bindHeader(view: AppCompatTextView, vh: StickyHeaderRow) {
            view.text = vh.headerTitle
        }
    }
}
