/*
 * Describes whether anonymous posting is enabled for one kind of post, with an optional message,
 * and is serialised with Moshi and passed through Parcels.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AnonymousPostConfiguration(
    @Json(name = "enabled")
    var enabled: Boolean,
    @Json(name = "message")
    var message: String?
) : Parcelable {

    /**
     * Stores enabled as an int, 1 or 0, followed by message. createFromParcel must read them in
     * this same order, and any non-zero int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousPostConfiguration> = object : Parcelable.Creator<AnonymousPostConfiguration> {
            override fun createFromParcel(parcel: Parcel): AnonymousPostConfiguration {
                return AnonymousPostConfiguration(
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AnonymousPostConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
