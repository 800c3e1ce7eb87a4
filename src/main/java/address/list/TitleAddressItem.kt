package address.list

import app.cart.LayoutIds
import app.rows.BaseRowItem

/**
 * Header row with no data. It supplies only its layout id.
 */
class TitleAddressItem: BaseRowItem() {

    override fun layoutId(): Int = LayoutIds.row_shipping_address_title
}
