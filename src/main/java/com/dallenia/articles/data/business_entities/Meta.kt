/*
 * Carries article metadata decoded from snake_case JSON keys: language, popup type, read time and
 * active user. Read time defaults to 0 when absent. As a Parcelable it writes three strings and an
 * int in a fixed order, which the parcel constructor must read back in the same order.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Meta(
        @Json(name = "language") val language: String?,
        @Json(name = "blocking_popup_type") val blocking_popup_type: String?,
        @Json(name = "read_time") var readTime: Int = 0,
        @Json(name = "active_user") val active_user: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Meta> {
        override fun createFromParcel(parcel: Parcel): Meta {
            return Meta(parcel)
        }

        override fun newArray(size: Int): Array<Meta?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving readInt among the
     * readString calls would misalign every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeString(blocking_popup_type)
        parcel.writeInt(readTime)
        parcel.writeString(active_user)
    }

    override fun describeContents(): Int {
        return 0
    }
}
