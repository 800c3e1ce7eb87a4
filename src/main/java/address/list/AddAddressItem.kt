/*
 * Supplies the add-address row layout to the shipping address list and holds the listener passed
 * in for that row.
 */
package address.list

import com.velvovan.app.R.layout as LayoutIds
import app.ecommerce.address.ShippingActionListener
import base.BaseRowItem

class AddAddressItem(val listener: ShippingActionListener) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_shipping_address_add
}
