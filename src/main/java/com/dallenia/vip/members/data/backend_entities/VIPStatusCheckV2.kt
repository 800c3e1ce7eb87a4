/*
 * Carries a VIP status check with user type and optional web view and form URLs, and makes it
 * Parcelable by hand: writeToParcel and the parcel constructor must keep the same field order, and
 * CREATOR rebuilds instances from a Parcel.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class VIPStatusCheckV2(
    @Json(name = "status") val status: String = "",
    @Json(name = "web_view_urls") val web_view_urls: WebViewUrl? = null,
    @Json(name = "label") val label: String = "",
    @Json(name = "user_type") val userType: String = "",
    @Json(name = "form_urls") val form_urls: FormUrls? = null
) : Parcelable {
    // Nullable parcelables are preceded by a 1/0 presence flag
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() != 0) WebViewUrl.CREATOR.createFromParcel(parcel) as WebViewUrl else null,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) FormUrls.CREATOR.createFromParcel(parcel) as FormUrls else null
    )

    /**
     * Writes status, a flag and web_view_urls, label, userType, then a flag and form_urls;
     * changing this order without changing the parcel constructor misaligns every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        if (web_view_urls != null) {
            parcel.writeInt(1)
            web_view_urls.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(label)
        parcel.writeString(userType)
        if (form_urls != null) {
            parcel.writeInt(1)
            form_urls.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPStatusCheckV2> = object :
            Parcelable.Creator<VIPStatusCheckV2> {
            override fun createFromParcel(parcel: Parcel): VIPStatusCheckV2 {
                return VIPStatusCheckV2(parcel)
            }

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<VIPStatusCheckV2?> {
                return arrayOfNulls(size)
            }
        }
    }
}
