/*
 * Row item carrying an optional order note for the order-note layout.
 */
package app.cart.row

import base.BaseRowItem
import com.velvovan.app.R.layout as LayoutIds

class OrderNoteItem(val note: String?) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_order_note
}
