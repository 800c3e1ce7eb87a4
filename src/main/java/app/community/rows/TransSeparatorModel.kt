package app.community.rows

import app.ids.LayoutIds
import baserow.BaseRowItem

/**
 * Row with no data of its own; it only supplies the separator layout.
 */
class TransSeparatorModel : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_trans_sep
    }
}
