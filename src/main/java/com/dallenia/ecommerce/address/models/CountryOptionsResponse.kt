package com.dallenia.ecommerce.address.models

import com.dallenia.profile.v2.dtos.CountryOptionKeyValue
import com.squareup.moshi.Json

/** The countries a phone number can be from. */
data class CountryOptionsResponse(
    @Json(name = "value") val valueList: List<CountryOptionKeyValue>? = null
)
