/*
 * Holds one medicine record that Moshi builds from JSON through the generated adapter and that
 * Android can pass between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order. The platform calls the CREATOR companion to
 * rebuild instances.
 */
package com.dallenia.medicines.data.entities.business

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MedicineItem(
    val id: Int = 0,
    val name: String = "",
    val description: String = "",
    val prescription: Int = 0,
    val otc: Int = 0,
    val side_effects: String = "",
    val permissions: List<PermissionItem>?,
    val permissionList: List<PermissionItem>?,
    val caution: String = "",
    val share_url: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match the Parcel constructor exactly. Each nullable list is
     * written as a 1/0 presence flag, then its size, then each item; for example, two permissions
     * write 1, then 2, then three strings per item.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(prescription)
        parcel.writeInt(otc)
        parcel.writeString(side_effects)
        if (permissions != null) {
            parcel.writeInt(1)
            parcel.writeInt(permissions.size)
            for (item in permissions) item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (permissionList != null) {
            parcel.writeInt(1)
            parcel.writeInt(permissionList.size)
            for (item in permissionList) item.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(caution)
        parcel.writeString(share_url)
    }

    /**
     * The !! reads rely on writeToParcel having written strings, which the non-null properties
     * ensure.
     */
    constructor(
        parcel: Parcel,
    ) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        when (parcel.readInt()) {
            // A 0 flag restores null, so an empty list (flag 1, count 0) comes back as an empty
            // list rather than null.
            0 -> null
            else -> {
                val count = parcel.readInt()
                val list = ArrayList<PermissionItem>(count)
                for (i in 0 until count) list.add(PermissionItem.createFromParcel(parcel))
                list
            }
        },
        when (parcel.readInt()) {
            0 -> null
            else -> {
                val count = parcel.readInt()
                val list = ArrayList<PermissionItem>(count)
                for (i in 0 until count) list.add(PermissionItem.createFromParcel(parcel))
                list
            }
        },
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    companion object CREATOR : Parcelable.Creator<MedicineItem> {
        override fun createFromParcel(parcel: Parcel): MedicineItem {
            return MedicineItem(parcel)
        }

        override fun newArray(size: Int): Array<MedicineItem?> {
            return arrayOfNulls(size)
        }
    }
}
