package app.community.rows

import app.ids.LayoutIds
import app.rows.BaseRowItem

class RowSeparatorViewModel : BaseRowItem() {
    /**
     * Only supplies the layout; this row carries no data of its own.
     */
    override fun getLayoutId(): Int {
        return LayoutIds.row_sep_div
    }
}
