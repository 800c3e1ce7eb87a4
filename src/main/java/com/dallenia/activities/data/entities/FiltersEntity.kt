/*
 * Carries one filter option with an optional default int, a key and a title, read from JSON by
 * Moshi and written to a Parcel field by field. createFromParcel reads the fields back in the
 * order writeToParcel wrote them: the flag, then the int if present, then the key and the title.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FiltersEntity(
    @Json(name = "default") val default: Int?,
    @Json(name = "key") val key: String?,
    @Json(name = "title") val title: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null flag before the optional default value
        val default = this.default
        if (default == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The int is written only after a flag of 1. A null default takes one int slot, while
            // a default of 5 takes two (1, 5).
            parcel.writeInt(default)
        }
        parcel.writeString(key)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiltersEntity> {
        override fun createFromParcel(parcel: Parcel): FiltersEntity {
            // Kotlin evaluates arguments left to right, so the flag is read before the value and
            // the two strings come after it, in write order.
            return FiltersEntity(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<FiltersEntity?> {
            return arrayOfNulls(size)
        }
    }
}
