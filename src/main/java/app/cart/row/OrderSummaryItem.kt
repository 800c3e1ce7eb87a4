/*
 * Summary card row for one order: the item holds the response and a listener, and static binders
 * fill each view from the response. Line items become child OrderProductView widgets that receive
 * the same order and listener. A tap on the card itself reaches the listener through onOrderClick.
 * The order's status strings decide whether the payment section and the delivery date are shown.
 */
package app.cart.row

import base.BaseRowItem
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.color as Colors
import com.velvovan.app.R.layout as LayoutIds
import com.dallenia.ecommerce.order.data.models.LineItems
import com.dallenia.ecommerce.order.data.models.OrderDetailsResponse
import com.dallenia.ecommerce.order.ui.widgets.OrderProductView
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape

class OrderSummaryItem(val order: OrderDetailsResponse, val listener: OrderListener): BaseRowItem() {

    /**
     * Callbacks for the host screen. This listener is handed to every OrderProductView built in
     * bindLineItems, and onOrderTapped is fired by onOrderClick.
     */
    interface OrderListener {
        fun onLineItemTapped(lineItems: LineItems)
        fun onLineItemReorder(lineItems: LineItems)
        fun onLineItemUpdated(lineItems: LineItems, order: OrderDetailsResponse)
        fun onOrderTapped(order: OrderDetailsResponse)
    }

    override fun getLayoutId(): Int = LayoutIds.layout_order

    fun onOrderClick(view: View) {
        listener.onOrderTapped(order)
    }

    companion object {

        @JvmStatic
        fun bindNote(view: AppCompatTextView, viewHolder: OrderSummaryItem) {
            val context = view.context
            val note = SpannableStringBuilder(context.getString(AppStrings.note_with_separator))

            val color =
                ForegroundColorSpan(context.resources.getColor(Colors.dynamic_form_error))

            // The colour and bold spans cover only the prefix text. EXCLUSIVE_EXCLUSIVE keeps the
            // note appended afterwards from inheriting either style.
            note.setSpan(color, 0, note.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            note.setSpan(StyleSpan(Typeface.BOLD), 0, note.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            note.append(" ${viewHolder.order.paymentDetail?.note}")

            view.text = note
        }

        @JvmStatic
        fun bindPaymentVisibility(layout: LinearLayout, viewHolder: OrderSummaryItem) {
            // The payment section shows only for the "pending" and "on-hold" statuses; every other
            // status, null included, hides it.
            layout.visibility = if (viewHolder.order.status == "pending" || viewHolder.order.status == "on-hold") {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        @JvmStatic
        fun bindOrderedOn(view: AppCompatTextView, viewHolder: OrderSummaryItem) {
            view.text = "${view.context.getString(AppStrings.ordered_on)} ${viewHolder.order.dateCreated}"
        }

        @JvmStatic
        fun bindLineItems(lyt: LinearLayout, viewHolder: OrderSummaryItem) {
            val context = lyt.context
            // Clears earlier children first, so rebinding the same layout doesn't stack a second
            // copy of the products.
            lyt.removeAllViews()

            viewHolder.order.lineItems?.let { lineItems ->
                for ((index, item) in lineItems.withIndex()) {
                    val lineItem = OrderProductView(
                        context,
                        item,
                        viewHolder.order,
                        viewHolder.order.currencySymbol,
                        viewHolder.listener
                    )

                    // The separator shows on all but the last product. For example, three items
                    // show it on indices 0 and 1.
                    lineItem.setSeparatorVisible(index < lineItems.size - 1)
                    lyt.addView(lineItem)
                }
            }
        }

        @JvmStatic
        fun bindDeliveryDate(view: AppCompatTextView, viewHolder: OrderSummaryItem) {
            // The completion date is assigned even while hidden, so the view's text always matches
            // the bound order.
            view.visibility = if (viewHolder.order.statusDetail?.key == "delivered") {
                View.VISIBLE
            } else {
                View.GONE
            }

            view.text = viewHolder.order.dateCompleted
        }

        @JvmStatic
        fun bindOrderId(view: AppCompatTextView, viewHolder: OrderSummaryItem) {
            view.text = "${view.context.getString(AppStrings.order_id)} ${viewHolder.order.displayOrderId}"
        }

        @JvmStatic
        fun bindStatusIcon(view: AppCompatImageView, viewHolder: OrderSummaryItem) {
            // Status icon is loaded with a circular shape from the status detail's image URL.
            ImageLoader.load(ImageRequest.Builder()
                .url(viewHolder.order.statusDetail?.imgUrl)
                .target(view)
                .shape(ImageShape.CIRCULAR)
                .build()
            )
        }

        @JvmStatic
        fun bindStatusLabel(view: AppCompatTextView, viewHolder: OrderSummaryItem) {
            view.text = viewHolder.order.statusDetail?.label
        }
    }
}
