/*
 * Row item holding an order header title and its header layout.
 */
package app.cart.row

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class OrderHeaderRow(val title: String) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_order_header
    }

}
