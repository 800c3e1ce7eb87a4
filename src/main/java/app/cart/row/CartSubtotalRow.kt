/*
 * Row item for the cart subtotal. It supplies its layout, and its static binder fills a text view
 * with the currency symbol, one space, and the formatted subtotal.
 */
package app.cart.row

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import base.BaseRowItem
import com.dallenia.ecommerce.cart.data.models.Currency
import com.dallenia.ecommerce.cart.data.models.Totals

class CartSubtotalRow(
    val currency: Currency?,
    val totals: Totals?
) : BaseRowItem() {
    override fun getLayoutId(): Int {
        return LayoutIds.row_sub_total
    }

    companion object {

        @JvmStatic
        fun bindSubtotal(
            textView: AppCompatTextView,
            viewHolder: CartSubtotalRow
        ) {
            textView.visibility = View.VISIBLE
            // A null currency or symbol gives an empty prefix, so no "null " text appears. When
            // totals or subtotal is null, NumberFormatter receives null.
            textView.text = "${viewHolder.currency?.currencySymbol?.let { "$it " }.orEmpty()}${
                NumberFormatter.formatNumber(
                    textView.context,
                    viewHolder.totals?.subtotal?.toInt()
                )
            }"
        }
    }
}
