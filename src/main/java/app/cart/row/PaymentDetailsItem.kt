/*
 * Payment-details row whose image and text binders branch on the order status. For "on-hold" or
 * "pending", the image is removed and the text shows the payment note. Otherwise the payment image
 * is loaded and the text is a sentence built from a per-method string template. The item holds
 * nullable status, currency, price and payment data, so every read tolerates null.
 */
package app.cart.row

import base.BaseRowItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import animation.setGone
import animation.setVisible
import com.velvovan.app.R.string as AppStrings
import com.velvovan.app.R.layout as LayoutIds
import app.cart.NumberFormatter
import com.dallenia.ecommerce.order.data.models.PaymentDetails
import com.dallenia.ecommerce.order.data.models.PriceDetails
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.ImageShape

/**
 * Every field is nullable. Status is compared against literal strings, so a null status falls into
 * the paid branch of both binders.
 */
class PaymentDetailsItem(
    val status: String?,
    val currencySymbol: String?,
    val priceDetails: PriceDetails?,
    val paymentDetails: PaymentDetails?
) : BaseRowItem() {

    override fun getLayoutId(): Int = LayoutIds.row_order_payment_details

    companion object {

        @JvmStatic
        fun bindPaymentImage(imageView: AppCompatImageView, viewHolder: PaymentDetailsItem) {
            // Uses the same two statuses as bindPaymentText, so the image and the text agree about
            // unpaid orders.
            if (viewHolder.status == "on-hold" || viewHolder.status == "pending") {
                imageView.setGone()
            } else {
                imageView.setVisible()
                // The payment image is loaded with a rectangular shape, unlike the circular status
                // icon in the order summary.
                ImageLoader.load(
                    ImageRequest.Builder()
                        .url(viewHolder.paymentDetails?.paymentImg)
                        .target(imageView)
                        .shape(ImageShape.RECTANGLE)
                        .build()
                )
            }
        }

        @JvmStatic
        fun bindPaymentText(textView: AppCompatTextView, viewHolder: PaymentDetailsItem) {
            val context = textView.context
            if (viewHolder.status == "on-hold" || viewHolder.status == "pending") {
                textView.text = viewHolder.paymentDetails?.note
            } else {
                // Each template receives the currency symbol, the formatted total and the method
                // title; "bank" and "debit_card" also pass the masked card as a fourth argument.
                // An unknown or null method leaves the text empty; for example, "cash" gives "".
                textView.text = when (viewHolder.paymentDetails?.paymentMethod) {
                    "wallet" -> String.format(
                        context.getString(AppStrings.cart_order_details_wallet_payment),
                        viewHolder.currencySymbol,
                        NumberFormatter.formatNumber(
                            context,
                            viewHolder.priceDetails?.total?.toInt()
                        ).toString(),
                        viewHolder.paymentDetails?.paymentMethodTitle
                    )
                    "bank" -> String.format(
                        context.getString(AppStrings.cart_order_details_bank_payment),
                        viewHolder.currencySymbol,
                        NumberFormatter.formatNumber(
                            context,
                            viewHolder.priceDetails?.total?.toInt()
                        ).toString(),
                        viewHolder.paymentDetails?.paymentMethodTitle,
                        viewHolder.paymentDetails?.paymentMaskedCard
                    )
                    "debit_card" -> String.format(
                        context.getString(AppStrings.cart_order_details_card_payment),
                        viewHolder.currencySymbol,
                        NumberFormatter.formatNumber(
                            context,
                            viewHolder.priceDetails?.total?.toInt()
                        ).toString(),
                        viewHolder.paymentDetails?.paymentMethodTitle,
                        viewHolder.paymentDetails?.paymentMaskedCard
                    )
                    else -> ""
                }
            }
        }
    }
}
