/*
 * Filter option with a title, type and integer default, read from JSON and passed between Android
 * components as a Parcelable. Missing JSON keys fall back to "", "" and 0.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterResponse(
    @Json(name = "title")
    var title: String = "",
    @Json(name = "type")
    var type: String = "",
    @Json(name = "default")
    var default: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in the order title, type, default, which createFromParcel must read back
     * in exactly the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(type)
        writeInt(default)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterResponse> =
            object : Parcelable.Creator<FilterResponse> {
                // The !! assertions throw if a string slot was written as null, which
                // writeToParcel cannot produce from these non-null fields.
                override fun createFromParcel(source: Parcel): FilterResponse =
                    FilterResponse(
                        source.readString()!!,
                        source.readString()!!,
                        source.readInt()
                    )

                override fun newArray(size: Int): Array<FilterResponse?> = arrayOfNulls(size)
            }
    }
}
