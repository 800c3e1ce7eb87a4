package app.cart.row

import adapter.BaseRowItem
import app.cart.LayoutIds

/**
 * Row for an order note, which may be null.
 */
class OrderNoteItem(val note: String?) : BaseRowItem() {

    override val layoutId: Int
        get() = LayoutIds.row_order_note
}
