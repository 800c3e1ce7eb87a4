package com.dallenia.ecommerce.address.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** One area that a postal code covers, as the pin code lookup answers it. */
@Parcelize
data class PinCodeInformation(
    @Json(name = "sub_district") val subDistrict: String? = null,
    @Json(name = "city") val city: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "country") val country: String? = null
) : Parcelable
