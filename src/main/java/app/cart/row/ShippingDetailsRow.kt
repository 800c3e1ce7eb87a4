/*
 * Row item that turns ShippingDetails into a multi-line address, appending each part only when it
 * is non-empty. A null shippingDetails makes every emptiness check treat its part as empty, so the
 * text is empty.
 */
package app.cart.row

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.ecommerce.address.models.ShippingDetails
import base.BaseRowItem

class ShippingDetailsRow(val shippingDetails: ShippingDetails?) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_shipping_details
    }

    companion object {

        @JvmStatic
        fun setAddressText (textView: AppCompatTextView, viewHolder: ShippingDetailsRow) {
            // Example: address 12 Main St, empty subDistrict, district Central, postal code 10110,
            // province North and country TH. This gives 12 Main St, a newline, Central - 10110, a
            // newline, then North, TH.
            val description = StringBuilder()
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.address)) {
                description.append(viewHolder.shippingDetails?.address).append(",\n")
            }
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.subDistrict)) {
                description.append(viewHolder.shippingDetails?.subDistrict).append(",\n")
            }
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.district)) {
                description.append(viewHolder.shippingDetails?.district)
            }
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.postalCode)) {
                description.append(" - ").append(viewHolder.shippingDetails?.postalCode).append("\n")
            } else if (!TextUtils.isEmpty(viewHolder.shippingDetails?.district)) {
                description.append("\n")
            }
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.province)) {
                description.append(viewHolder.shippingDetails?.province)
            }
            if (!TextUtils.isEmpty(viewHolder.shippingDetails?.country)) {
                description.append(", ").append(viewHolder.shippingDetails?.country)
            }

            textView.text = description.toString()
        }
    }

}
