/*
 * Holds one baby snippet card read from JSON and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the fields in declaration order, and CREATOR reads them back in
 * that same order, so the two must change together. The two Int fields carry a presence int before
 * their value, so a null survives the round trip and stays distinct from zero.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BabySnippetCardResponse(
    @Json(name = "snippets")
    var snippets: String? = null,

    @Json(name = "height")
    var height: String? = null,

    @Json(name = "weight")
    var weight: String? = null,

    @Json(name = "days")
    var days: Int? = 0,

    @Json(name = "month")
    var month: Int? = 0,

    @Json(name = "visible_age1")
    var visibleAge1: String? = null,

    @Json(name = "visible_age2")
    var visibleAge2: String? = null,

    @Json(name = "hc")
    var headCircumference: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snippets)
        parcel.writeString(height)
        parcel.writeString(weight)
        // Copying the var property to a local lets the smart cast to Int work. A 1 marks a present
        // value and a 0 marks null, so days = 12 writes 1 and then 12.
        val days = this.days
        if (days != null) {
            parcel.writeInt(1)
            parcel.writeInt(days)
        } else {
            parcel.writeInt(0)
        }
        val month = this.month
        if (month != null) {
            parcel.writeInt(1)
            parcel.writeInt(month)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(visibleAge1)
        parcel.writeString(visibleAge2)
        parcel.writeString(headCircumference)
    }

    companion object CREATOR : Parcelable.Creator<BabySnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel): BabySnippetCardResponse {
            // The arguments go into the constructor by position, so the read order here must match
            // the write order in writeToParcel, field by field.
            return BabySnippetCardResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BabySnippetCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
