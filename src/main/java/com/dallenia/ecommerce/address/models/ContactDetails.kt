package com.dallenia.ecommerce.address.models

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.squareup.moshi.Json

/** The buyer's contact details that the shop keeps for orders. */
data class ContactDetails(
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "mobile_number") val mobileNumber: String? = null,
    @Json(name = "mobile_number_verified") val mobileNumberVerified: Boolean? = null,
    @Json(name = "phone_country_info") var phoneCountryInfo: CountryOptionKeyValue? = null
)
