package com.dallenia.ecommerce.address.models

import com.squareup.moshi.Json

/** An address that an order is shipped to. */
data class ShippingDetails(
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "mobile_number") val mobileNumber: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "sub_district") val subDistrict: String? = null,
    @Json(name = "district") val district: String? = null,
    @Json(name = "postal_code") val postalCode: String? = null,
    @Json(name = "province") val province: String? = null,
    @Json(name = "country") val country: String? = null
)
