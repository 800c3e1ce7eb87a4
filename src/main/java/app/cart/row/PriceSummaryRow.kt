/*
 * Row item for an order's price summary, built from a currency and a PriceDetails. Each static
 * setter writes one amount into a text view: the currency, a space, then that amount formatted by
 * NumberFormatter. The five setters differ only in which PriceDetails field they read, and each
 * reads the row it is given.
 */
package app.cart.row

import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import com.dallenia.ecommerce.order.data.models.PriceDetails
import base.BaseRowItem

class PriceSummaryRow(val currency: String?, val priceDetails: PriceDetails?) : BaseRowItem() {

    override fun getLayoutId(): Int {
        return LayoutIds.row_oder_summary_details
    }

    companion object {

        @JvmStatic
        fun setGrossTotal (textView: AppCompatTextView, viewHolder: PriceSummaryRow) {
            val context = textView.context
            textView.text = buildString {
                // StringBuilder appends a null currency as the text null. Through the safe calls,
                // a null priceDetails or a null amount reaches formatNumber as null, and toInt()
                // is applied before formatting. For currency USD the text is USD, a space, then
                // whatever the formatter returns.
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.priceDetails?.grossTotal?.toInt())
                )
            }
        }

        /**
         * Same pattern as setGrossTotal, but it reads priceDiscount.
         */
        @JvmStatic
        fun setPriceDiscount (textView: AppCompatTextView, viewHolder: PriceSummaryRow) {
            val context = textView.context
            textView.text = buildString {
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.priceDetails?.priceDiscount?.toInt())
                )
            }
        }

        @JvmStatic
        fun setShippingTotal (textView: AppCompatTextView, viewHolder: PriceSummaryRow) {
            val context = textView.context
            textView.text = buildString {
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.priceDetails?.shippingTotal?.toInt())
                )
            }
        }

        @JvmStatic
        fun setSubtotal (textView: AppCompatTextView, viewHolder: PriceSummaryRow) {
            val context = textView.context
            textView.text = buildString {
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.priceDetails?.subtotal?.toInt())
                )
            }
        }

        /**
         * Reads the total field as given and does not add up the other amounts itself.
         */
        @JvmStatic
        fun setTotal (textView: AppCompatTextView, viewHolder: PriceSummaryRow) {
            val context = textView.context
            textView.text = buildString {
                append(viewHolder.currency).append(' ').append(
                    NumberFormatter.formatNumber(context, viewHolder.priceDetails?.total?.toInt())
                )
            }
        }
    }
}
