package com.dallenia.ecommerce.address.models

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.squareup.moshi.Json

/** The buyer's contact details that the shop keeps for orders. */
data class ContactDetails(
    @Json(name = "full_name") var fullName: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "email_verified") var emailVerified: Boolean? = null,
    @Json(name = "mobile_number") var mobileNumber: String? = null,
    @Json(name = "mobile_number_verified") var mobileNumberVerified: Boolean? = null,
    @Json(name = "phone_country_info") var phoneCountryInfo: CountryOptionKeyValue? = null
)
