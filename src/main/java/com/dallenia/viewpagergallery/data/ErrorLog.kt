/*
 * Holds an error report with optional type, meta, userId and client fields, all defaulting to
 * null. Moshi can read it from JSON, and it can be passed as a Parcelable.
 */
package com.dallenia.viewpagergallery.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ErrorLog(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "meta")
    var meta: String? = null,
    @Json(name = "userId")
    var userId: Int? = null,
    @Json(name = "client")
    var client: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(meta)
        val userId = this.userId
        // userId is copied into a local so the smart cast holds on the mutable property; null
        // writes flag 0, while 42 writes 1 then 42.
        if (userId == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(client)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorLog> = object : Parcelable.Creator<ErrorLog> {
            override fun createFromParcel(parcel: Parcel): ErrorLog {
                // Reads type, meta, the userId flag and value, then client, the same order
                // writeToParcel uses, so any change to one side must be mirrored on the other.
                return ErrorLog(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ErrorLog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
