/*
 * Provides a row for one shipping option. It shows the option's formatted price and reports the
 * option to a listener when tapped.
 */
package app.cart.row

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import base.BaseRowItem
import com.dallenia.ecommerce.order.data.models.ShippingMethod

class DeliveryFeesRow(val shippingMethod: ShippingMethod, val listener: DeliveryFeeListener?) :
    BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_delivery_fees

    fun onClick(view: View) {
        listener?.onDeliveryMethodSelected(shippingMethod)
    }

    interface DeliveryFeeListener {
        fun onDeliveryMethodSelected(shippingMethod: ShippingMethod)
    }

    companion object {
        @JvmStatic
        fun bindFees(textView: AppCompatTextView, viewHolder: DeliveryFeesRow) {
            // Forces the view visible on every bind, whatever visibility the layout gave it.
            textView.visibility = View.VISIBLE
            val value = StringBuilder()
                .append(viewHolder.shippingMethod.currency?.plus(" ") ?: "")
                .append(NumberFormatter.formatNumber(textView.context, viewHolder.shippingMethod.price?.toInt()))
            textView.text = value.toString()
        }
    }

}
