/*
 * The title row of the shipping address list, which only supplies the title layout.
 */
package address.list

import com.velvovan.app.R.layout as LayoutIds
import base.BaseRowItem

class TitleAddressItem: BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_shipping_address_title
}
