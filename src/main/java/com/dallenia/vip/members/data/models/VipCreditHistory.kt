/*
 * Holds one VIP credit history entry: Moshi fills it from JSON through a generated adapter, and
 * Android Parcelable support lets it pass between components. Fields the JSON leaves out keep
 * their defaults, which are -1 for numbers and null for text. Writing and reading a parcel must
 * use the same field order, and sourceId carries a presence flag so that null survives the trip.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipCreditHistory(
    @Json(name = "id") var id: Int = -1,
    @Json(name = "userId") var userId: Int = -1,
    @Json(name = "sourceId") var sourceId: Int? = -1,
    @Json(name = "creditType") var creditType: String? = null,
    @Json(name = "creditSource") var creditSource: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "status") var status: Int = -1,
    @Json(name = "notes") var notes: String? = null,
    @Json(name = "listItemImage") var listItemImage: String? = null,
    @Json(name = "date") var date: String? = null
) : Parcelable {
    /**
     * Rebuilds an entry by reading values in exactly the order writeToParcel writes them; if
     * either order changes without the other, values land in the wrong fields.
     */
    companion object CREATOR : Parcelable.Creator<VipCreditHistory> {
        /**
         * For sourceId, a leading 0 gives null, and a 1 means the next int is the value.
         */
        override fun createFromParcel(parcel: Parcel): VipCreditHistory = VipCreditHistory(
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VipCreditHistory?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(id)
            writeInt(userId)
            // A null sourceId is written as a single 0 flag, otherwise 1 followed by the value
            sourceId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // writeString and readString handle null themselves, so the nullable strings need no
            // presence flag, unlike sourceId.
            writeString(creditType)
            writeString(creditSource)
            writeString(value)
            writeInt(status)
            writeString(notes)
            writeString(listItemImage)
            writeString(date)
        }
    }
}
