/*
 * Holds one VIP credit history entry mapped from JSON and parcels its ten fields in a fixed order.
 * Ints and strings are interleaved, so writeToParcel and CREATOR must list them in the same
 * sequence.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VipCreditHistory(
    @Json(name = "id")
    var id: Int = -1,
    @Json(name = "userId")
    var userId: Int = -1,
    @Json(name = "sourceId")
    var sourceId: Int = -1,
    @Json(name = "creditType")
    var creditType: String? = null,
    @Json(name = "creditSource")
    var creditSource: String? = null,
    @Json(name = "value")
    var value: String? = null,
    @Json(name = "status")
    var status: Int = -1,
    @Json(name = "notes")
    var notes: String? = null,
    @Json(name = "listItemImage")
    var listItemImage: String? = null,
    @Json(name = "date")
    var date: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The order here is three ints, three strings, one int, then three strings, and CREATOR must
     * follow it exactly, or values end up in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(userId)
        writeInt(sourceId)
        writeString(creditType)
        writeString(creditSource)
        writeString(value)
        writeInt(status)
        writeString(notes)
        writeString(listItemImage)
        writeString(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipCreditHistory> =
            object : Parcelable.Creator<VipCreditHistory> {
                // Reads by position only, so id, userId and sourceId come back correctly only
                // because writeToParcel wrote them first and in that order.
                override fun createFromParcel(source: Parcel): VipCreditHistory =
                    VipCreditHistory(
                        source.readInt(),
                        source.readInt(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<VipCreditHistory?> = arrayOfNulls(size)
            }
    }
}
