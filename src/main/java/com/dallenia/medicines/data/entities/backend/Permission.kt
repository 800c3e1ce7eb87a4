/*
 * Holds a permission record of four strings that Moshi maps from JSON and that Android can pass
 * through a Parcel. writeToParcel writes the fields in declaration order and PermissionCreator
 * reads them back in that same order, so changing either order alone would swap values.
 */
package com.dallenia.medicines.data.entities.backend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Permission(
    val description: String,
    val key: String,
    val name: String,
    val permission: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Permission> = PermissionCreator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(permission)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PermissionCreator : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
