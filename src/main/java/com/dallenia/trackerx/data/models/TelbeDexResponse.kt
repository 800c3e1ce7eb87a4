/*
 * Holds eight nullable strings that are read from JSON and passed between Android components
 * through a Parcel. The iconImage property maps to the JSON key "image". writeToParcel and
 * ParcelCreator must use the same order of eight strings.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This is a plain class, not a data class, so it has no equals or copy based on its values; two
 * instances with equal strings compare unequal.
 */
@Keep
@JsonClass(generateAdapter = true)
class TelbeDexResponse(
    @Json(name = "description") var description: String? = null,
    @Json(name = "image") var iconImage: String? = null,
    @Json(name = "label") var label: String? = null,
    @Json(name = "stats_placeholder_label") var statsPlaceholderLabel: String? = null,
    @Json(name = "button_label") var buttonLabel: String? = null,
    @Json(name = "average") var average: String? = null,
    @Json(name = "highest") var highest: String? = null,
    @Json(name = "lowest") var lowest: String? = null


) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // The write order matches the constructor's parameter order, and createFromParcel
            // depends on it by passing eight readString results by position. Swapping any two
            // lines here swaps those two values after a round trip.
            writeString(description)
            writeString(iconImage)
            writeString(label)
            writeString(statsPlaceholderLabel)
            writeString(buttonLabel)
            writeString(average)
            writeString(highest)
            writeString(lowest)
        }
    }

    class ParcelCreator : Parcelable.Creator<TelbeDexResponse> {
        override fun createFromParcel(parcel: Parcel): TelbeDexResponse = TelbeDexResponse(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()

        )
        override fun newArray(size: Int): Array<TelbeDexResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TelbeDexResponse> = ParcelCreator()

    }
}
