package com.dallenia.ecommerce.address.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/** An address that an order is shipped to. */
@Parcelize
data class ShippingDetails(
    @Json(name = "address_id") var addressId: Int? = null,
    @Json(name = "full_name") var fullName: String? = null,
    @Json(name = "email") var email: String? = null,
    @Json(name = "mobile_number") var mobileNumber: String? = null,
    @Json(name = "country_code") var countryCode: String? = null,
    @Json(name = "iso_code") var isoCode: String? = null,
    @Json(name = "address") var address: String? = null,
    @Json(name = "sub_district") var subDistrict: String? = null,
    @Json(name = "district") var district: String? = null,
    @Json(name = "postal_code") var postalCode: String? = null,
    @Json(name = "province") var province: String? = null,
    @Json(name = "country") var country: String? = null,
    /** "1" for the default address, else "0". */
    @Json(name = "is_default") var isDefault: String? = null,
    /** "home" or "office". */
    @Json(name = "address_type") var addressType: String? = null
) : Parcelable {
    /** The address picked in the list; kept on the device only. */
    @Transient var isSelected: Boolean = false

    var default: String?
        get() = isDefault
        @JvmName("setDefaultFlag") set(value) { isDefault = value }
}
