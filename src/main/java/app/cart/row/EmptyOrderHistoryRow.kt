/*
 * Supplies the empty-order-history layout as a list row that carries no data, with an empty named
 * companion object.
 */
package app.cart.row

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class EmptyOrderHistoryRow : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.layout_empty_order_history

    companion object EmptyOrderHistoryFactory {

    }
}
