/*
 * Row item with no data that only supplies the row_trans_sep layout.
 */
package app.community.rows

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class TransSeparatorModel : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_trans_sep
    }
}
