/*
 * Row item showing a shipping address formatted by AddressFormatter, with an edit action that
 * calls the optional EditListener. With no listener, a click does nothing.
 */
package app.cart.row

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.cart.AddressFormatter
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.ecommerce.address.models.ShippingDetails
import base.BaseRowItem

class ShippingInfoRow(val shippingDetails: ShippingDetails?, val editListener: EditListener?) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_order_shipping_info
    }

    fun onEditClicked(view: View) {
        editListener?.onEdit()
    }

    /**
     * Callback supplied through the constructor. onEdit takes no arguments, so the listener must
     * already know which address is being edited.
     */
    interface EditListener {
        fun onEdit()
    }

    companion object {

        @JvmStatic
        fun setAddressText (textView: AppCompatTextView, viewHolder: ShippingInfoRow) {
            textView.text = AddressFormatter.formatShippingAddress(viewHolder.shippingDetails)
        }

    }
}
