/*
 * Provides a checkout summary row that shows the subtotal, the delivery fee and the total. Each
 * amount has the currency symbol and a space in front, or no prefix when the symbol is null. The
 * fee and total texts are observable fields built once at construction. updateShipping rebuilds
 * them from a newly chosen shipping method, while currency and totals stay as given to the
 * constructor.
 */
package app.cart.row

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.ObservableField
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import base.BaseRowItem
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.cart.data.models.Totals
import com.dallenia.ecommerce.order.data.models.ShippingMethod

class OrderSummaryRow(
    val context: Context,
    val currency: Currency?,
    val totals: Totals?,
    val shippingMethod: ShippingMethod?
) : BaseRowItem() {
    override fun getLayoutId(): Int = LayoutIds.row_checkout_order_summary
    /**
     * A null shippingMethod or price is passed to formatNumber as null rather than 0.
     */
    var deliveryFeeText =
        ObservableField(currency?.currencySymbol?.plus(" ").orEmpty() + NumberFormatter.formatNumber(context, shippingMethod?.price?.toInt()))

    // Total is the shipping price plus the cart subtotal
    var totalText = ObservableField(
        currency?.currencySymbol?.plus(" ").orEmpty() + NumberFormatter.formatNumber(
            context,
            (shippingMethod?.price?.toInt() ?: 0) + (totals?.subtotal?.toInt() ?: 0)
        )
    )

    /**
     * A null shippingMethod.price or totals.subtotal counts as 0. Each value is truncated by toInt
     * before adding, so 50.9 and 100.5 give 150.
     */
    fun updateShipping(shippingMethod: ShippingMethod) {
        // The shippingMethod parameter shadows the constructor property, so only these texts
        // change and the property keeps the original method.
        val text: String =
            currency?.currencySymbol?.plus(" ").orEmpty() + NumberFormatter.formatNumber(context, shippingMethod.price?.toInt())
        deliveryFeeText.set(text)

        totalText.set(currency?.currencySymbol?.plus(" ").orEmpty() + NumberFormatter.formatNumber(
            context,
            (shippingMethod.price?.toInt() ?: 0) + (totals?.subtotal?.toInt() ?: 0)
        ))
    }

    companion object {
        @JvmStatic
        fun bindSummary(textView: AppCompatTextView, viewHolder: OrderSummaryRow) {
            // Shows only totals.subtotal, truncated by toInt, with the same symbol prefix as the
            // other amounts.
            val value = StringBuilder()
                .append(viewHolder.currency?.currencySymbol?.plus(" ").orEmpty())
                .append(NumberFormatter.formatNumber(textView.context, viewHolder.totals?.subtotal?.toInt()))
            textView.setText(value.toString())
        }
    }
}
