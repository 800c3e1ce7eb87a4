/*
 * A list row for one saved shipping address that pairs a ShippingDetails with the
 * ShippingActionListener handling its actions. Its click methods pass the item's ShippingDetails
 * to the listener. The companion binding adapters read the same item to fill the row. They set the
 * default label, the multi-line address text and the home or office icon. The layout uses the
 * custom attributes "bindDefaultLabel", "bindAddressText" and "bindIconImage".
 */
package address.list

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.color as Colors
import app.cart.DrawableIds
import com.velvovan.app.R.layout as LayoutIds
import app.ecommerce.address.ShippingActionListener
import base.BaseRowItem
import com.dallenia.ecommerce.address.models.ShippingDetails

class ShippingAddressItem(
    val shippingDetails: ShippingDetails, val listener: ShippingActionListener
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_shipping_address_option

    fun onSelectClick(view: View) {
        // A tap on an address that is already selected does nothing.
        if (!shippingDetails.isSelected)
            listener.onEditAddress(shippingDetails)
    }

    fun onEditClick(view: View) {
        listener.onDeleteAddress(shippingDetails)
    }

    fun onRemoveClick(view: View) {
        listener.onSelectAddress(shippingDetails)
    }

    fun onSetDefaultClick(view: View) {
        listener.onSetDefaultAddress(shippingDetails)
    }

    companion object {

        /**
         * isDefault is a string flag, and only the exact value "1" counts as the default address.
         */
        @BindingAdapter("bindDefaultLabel")
        @JvmStatic
        fun bindDefaultLabel(textView: AppCompatTextView, viewHolder: ShippingAddressItem) {
            val context = textView.context
            if (viewHolder.shippingDetails.isDefault == "1") {
                textView.text = context.getString(AppStrings.address_default)
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context,Colors.cart_address_default_txt))
                // Clears any listener a recycled view may still hold from a non-default address,
                // so the "default" label cannot be tapped.
                textView.setOnClickListener(null)
            } else {
                textView.text = context.getString(AppStrings.address_set_as_default)
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(context,Colors.accent_text_color))
                // For a non-default address, tapping the label runs this item's onEditClick.
                textView.setOnClickListener { viewHolder.onEditClick(textView) }
            }
        }

        @BindingAdapter("bindAddressText")
        @JvmStatic
        fun bindAddressText(txtView: AppCompatTextView, viewHolder: ShippingAddressItem) {
            val details = viewHolder.shippingDetails
            // Puts the street line on its own line and the rest after it, for example "12 Main
            // St,\nA, B, C, 10110, D".
            txtView.text = "${details.address},\n${details.subDistrict}, ${details.district}, ${details.province}, ${details.postalCode}, ${details.country}"
        }

        @BindingAdapter("bindIconImage")
        @JvmStatic
        fun bindIconImage(imgView: AppCompatImageView, viewHolder: ShippingAddressItem) {
            // Needs an exact, case-sensitive match with "home". Any other value, null included,
            // shows the office icon.
            if (viewHolder.shippingDetails.addressType == "home") {
                imgView.setImageResource(DrawableIds.icon_home)
            } else {
                imgView.setImageResource(DrawableIds.icon_office)
            }
        }
    }
}
