/*
 * Holds one permission entry, a name and a permission string plus an optional description, parsed
 * from JSON and also carried inside MedicineItem parcels through createFromParcel. The three
 * strings are parcelled in a fixed order. description may be written as null and reads back as
 * null, while the other two are asserted non-null on read.
 */
package com.dallenia.medicines.data.entities.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PermissionItem (
    val name: String,
    val permission: String,
    val description: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(permission)
        parcel.writeString(description)
    }

    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    companion object CREATOR: Parcelable.Creator<PermissionItem> {
        override fun createFromParcel(parcel: Parcel): PermissionItem {
            return PermissionItem(parcel)
        }

        override fun newArray(size: Int): Array<PermissionItem?> {
            return arrayOfNulls(size)
        }

    }
}
