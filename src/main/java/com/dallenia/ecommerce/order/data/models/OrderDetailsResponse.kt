/*
 * The Moshi models of one order: its id and display id, status, dates, currency, products,
 * payment, amounts, addresses and customer note. Every field is nullable and defaults to null, so
 * a missing key leaves null. Dates and amounts stay strings as sent, and shipping and billing
 * reuse the address models. The status, payment and price parts are nested objects of their own.
 * Unlike the cart models, these are not Parcelable and so cannot be put in an Intent directly.
 */
package com.dallenia.ecommerce.order.data.models

import com.dallenia.ecommerce.address.models.BillingInformation
import com.dallenia.ecommerce.address.models.ShippingDetails
import com.squareup.moshi.Json

/** One order of the signed-in user, as the order list and the order details return it. */
data class OrderDetailsResponse(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "display_order_id") val displayOrderId: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "status_detail") val statusDetail: OrderStatusDetail? = null,
    @Json(name = "date_created") val dateCreated: String? = null,
    @Json(name = "date_completed") val dateCompleted: String? = null,
    @Json(name = "currency") val currency: String? = null,
    @Json(name = "currency_symbol") val currencySymbol: String? = null,
    @Json(name = "line_items") val lineItems: List<LineItems>? = null,
    @Json(name = "payment_detail") val paymentDetail: PaymentDetails? = null,
    @Json(name = "price_detail") val priceDetail: PriceDetails? = null,
    @Json(name = "shipping") val shipping: ShippingDetails? = null,
    @Json(name = "billing") val billing: BillingInformation? = null,
    @Json(name = "customer_note") val customerNote: String? = null
)

/** The order's state: its key ("processing", "delivered", ...), label and icon. */
data class OrderStatusDetail(
    @Json(name = "key") val key: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "img_url") val imgUrl: String? = null
)

/**
 * How the order was paid: the method's key and title, the masked card, an image, an invoice link
 * and a note.
 */
data class PaymentDetails(
    @Json(name = "note") val note: String? = null,
    @Json(name = "payment_method") val paymentMethod: String? = null,
    @Json(name = "payment_method_title") val paymentMethodTitle: String? = null,
    @Json(name = "payment_masked_card") val paymentMaskedCard: String? = null,
    @Json(name = "payment_img") val paymentImg: String? = null,
    @Json(name = "invoice_link") val invoiceLink: String? = null
)

/** The order's amounts. */
data class PriceDetails(
    @Json(name = "gross_total") val grossTotal: String? = null,
    @Json(name = "price_discount") val priceDiscount: String? = null,
    @Json(name = "shipping_total") val shippingTotal: String? = null,
    @Json(name = "subtotal") val subtotal: String? = null,
    @Json(name = "total") val total: String? = null
)
