package com.dallenia.ecommerce.address.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** The address that an order is billed to. */
@Parcelize
data class BillingInformation(
    @Json(name = "address_id") val addressId: Int? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "mobile_number") val mobileNumber: String? = null,
    @Json(name = "mobile_number_verified") val phoneNumberVerified: Boolean? = null,
    @Json(name = "country_code") val countryCode: String? = null,
    @Json(name = "iso_code") val isoCode: String? = null,
    /** The fields of the billing form, filled in place. */
    @Json(name = "address") var address: String? = null,
    @Json(name = "sub_district") var subDistrict: String? = null,
    @Json(name = "district") var district: String? = null,
    @Json(name = "postal_code") var postalCode: String? = null,
    @Json(name = "province") var province: String? = null,
    @Json(name = "country") var country: String? = null,
    /** The contact details are kept as the profile's. */
    @Json(name = "sync_with_profile") val syncWithProfile: Boolean? = null
) : Parcelable
