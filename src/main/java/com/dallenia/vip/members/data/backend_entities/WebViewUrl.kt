/*
 * Holds five non-null strings decoded from JSON, each falling back to its declared default when
 * its key is absent. It is Parcelable by writing and reading the five strings in one fixed order.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebViewUrl(
    @Json(name = "welcome_page") val welcome_page: String = "",
    @Json(name = "how_it_works") val how_it_works: String= "",
    @Json(name = "faq") val faq: String= "",
    @Json(name = "no_campaign_page") val no_campaign_page: String= "",
    @Json(name = "no_panel_page") val no_panel_page: String= "",
    ) : Parcelable {
    /**
     * Each read uses !! because the fields are non-null and writeToParcel writes a string for
     * every field. A null here therefore throws, which happens when the parcel was not produced by
     * this class or is read out of order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(welcome_page)
        parcel.writeString(how_it_works)
        parcel.writeString(faq)
        parcel.writeString(no_campaign_page)
        parcel.writeString(no_panel_page)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The static creator is used when an instance is rebuilt from a Parcel, for example when it is
     * passed between components.
     */
    companion object CREATOR : Parcelable.Creator<WebViewUrl> {
        override fun createFromParcel(parcel: Parcel): WebViewUrl {
            return WebViewUrl(parcel)
        }

        override fun newArray(size: Int): Array<WebViewUrl?> {
            return arrayOfNulls(size)
        }
    }
}
