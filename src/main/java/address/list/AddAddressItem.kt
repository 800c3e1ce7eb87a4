package address.list

import app.cart.LayoutIds
import app.ecommerce.address.ShippingActionListener
import app.rows.BaseRowItem

/**
 * This row supplies only its layout id. The listener is kept public for the bound layout.
 */
class AddAddressItem(val listener: ShippingActionListener) : BaseRowItem() {

    override fun layoutId(): Int = LayoutIds.row_shipping_address_add
}
