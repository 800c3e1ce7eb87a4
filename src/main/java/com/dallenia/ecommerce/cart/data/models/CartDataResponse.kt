/*
 * The Moshi and Parcelable models of the cart. Being Parcelable, the cart can travel as an Intent
 * extra, as with "CART_RESPONSE". Every field is nullable and defaults to null, so a key missing
 * from the JSON leaves null rather than failing. Prices and totals stay strings exactly as the
 * server sends them.
 */
package com.dallenia.ecommerce.cart.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** The signed-in user's cart: its items, currency and totals. */
@Parcelize
data class CartDataResponse(
    @Json(name = "cart_key") val cartKey: String? = null,
    @Json(name = "items") val cartItems: List<CartItems>? = null,
    @Json(name = "item_count") val itemCount: Int? = null,
    @Json(name = "currency") val currency: Currency? = null,
    @Json(name = "totals") val totals: Totals? = null,
    /** The shipping methods for the order's address, when the cart is changed from the order summary. */
    @Json(name = "shipping") val shipping: List<com.dallenia.ecommerce.order.data.models.ShippingMethod>? = null
) : Parcelable

/**
 * One line of the cart. itemKey is the key the cart's remove and quantity calls take.
 */
@Parcelize

data class CartItems(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "item_key") val itemKey: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "quantity") val quantity: Quantity? = null,
    @Json(name = "sale_price") val salePrice: String? = null,
    @Json(name = "regular_price") val regularPrice: String? = null,
    @Json(name = "discount") val discount: String? = null,
    @Json(name = "stock_status") val stockStatus: String? = null,
    @Json(name = "featured_image") val featuredImage: String? = null
) : Parcelable {
    /**
     * Must itself be Parcelable because CartItems holds it.
     */
    @Parcelize
    data class Quantity(
        @Json(name = "value") val value: Int? = null,
        @Json(name = "max_purchase") val maxQuantity: Int? = null
    ) : Parcelable
}

/**
 * The code and symbol used to show the cart's amounts.
 */
@Parcelize

data class Currency(
    @Json(name = "currency_code") val currencyCode: String? = null,
    @Json(name = "currency_symbol") val currencySymbol: String? = null
) : Parcelable

/**
 * Subtotal and total are kept as the server's strings, with no parsing.
 */
@Parcelize

data class Totals(
    @Json(name = "subtotal") val subtotal: String? = null,
    @Json(name = "total") val total: String? = null
) : Parcelable
