package com.dallenia.ecommerce.order.data.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShippingMethod(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "price") val price: String? = null,
    @Json(name = "currency") val currency: String? = null,
    /** The method picked for the order; set on the device, not sent. */
    @Transient var isSelected: Boolean = false
) : Parcelable
