/*
 * Order-details row that offers the invoice download and static binders for the delivered views,
 * the item count and the total price. Each binder reads the nullable response held by the item. A
 * missing level of that response leads to a hidden view, a zero count or no currency prefix.
 */
package app.cart.row

import base.BaseRowItem
import android.view.View
import android.webkit.URLUtil
import androidx.appcompat.widget.AppCompatTextView
import animation.setGone
import animation.setInvisible
import animation.setVisible
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import app.download.FileDownloader
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse

class OrderDetailsItem(val orderDetails: OrderDetailsResponse?) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_order_details

    /**
     * Does nothing unless the order, its payment detail and its invoice link are all present. The
     * file name is guessed from the URL, with PDF as the MIME hint.
     */
    fun downloadInvoice(view: View) {
        orderDetails?.paymentDetail?.invoiceLink?.let { url ->
            val filename = URLUtil.guessFileName(url, null, "application/pdf")
            FileDownloader.download(filename, url, view.context)
        }
    }

    companion object {

        @JvmStatic
        fun bindDeliveryView(view: View, viewHolder: OrderDetailsItem) {
            // Non-delivered orders use INVISIBLE here, so the view keeps its space in the layout,
            // while bindDeliveryText below uses GONE and frees that space.
            if (viewHolder.orderDetails?.statusDetail?.key == "delivered") {
                view.setVisible()
            } else {
                view.setInvisible()
            }
        }

        @JvmStatic
        fun bindDeliveryText(textView: AppCompatTextView, viewHolder: OrderDetailsItem) {
            if (viewHolder.orderDetails?.statusDetail?.key == "delivered") {
                textView.setVisible()
            } else {
                textView.setGone()
            }
        }

        @JvmStatic
        fun bindItemCount(textView: AppCompatTextView, viewHolder: OrderDetailsItem) {
            val context = textView.context
            // Sums the quantities of all line items. For example, quantities 2 and 3 give "<total
            // label> (5 <item>)". A null order or null list yields 0.
            val itemCount =
                viewHolder.orderDetails?.lineItems?.sumBy { it.quantity?.toInt()!! } ?: 0
            textView.text =
                "${context.getString(AppStrings.cart_order_total_item)} ($itemCount ${context.getString(
                    AppStrings.cart_item
                )})"
        }

        @JvmStatic
        fun bindTotalPrice(textView: AppCompatTextView, viewHolder: OrderDetailsItem) {
            val context = textView.context
            // The currency symbol plus a trailing space is prefixed only when the symbol is
            // present; a null symbol gives the bare formatted total.
            textView.text =
                "${viewHolder.orderDetails?.currencySymbol?.plus(" ").orEmpty()}${NumberFormatter.formatNumber(
                    context,
                    viewHolder.orderDetails?.priceDetail?.total?.toInt()
                )}"
        }
    }
}
