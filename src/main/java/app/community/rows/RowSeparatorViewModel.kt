/*
 * Row item that supplies only the divider layout for a separator row.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class RowSeparatorViewModel : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_sep_div
    }
}
