/*
 * Medicine record read from the backend's JSON and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, with permissions
 * written as a count followed by each Permission's own parcel data.
 */
package com.dallenia.medicines.data.entities.backend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Medicine(
    val description: String,
    val id: Int,
    val name: String,
    val otc: Int,
    val permissions: List<Permission>,
    val prescription: Int,
    val share_url: String,
    val side_effects: String,
    val caution: String?
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<Medicine> {
        override fun createFromParcel(parcel: Parcel): Medicine {
            // Values are read in exactly the order writeToParcel writes them; the required strings
            // use !!, so a null read there throws, while caution is read as nullable.
            return Medicine(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                (arrayListOf<Permission>()).also { list ->
                    repeat(parcel.readInt()) {
                        // The count is read first and then one Permission per count, so a list of
                        // 2 consumes 2 Permission records before prescription is read.
                        list.add(Permission.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Medicine?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(otc)
        parcel.writeInt(permissions.size)
        permissions.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(prescription)
        parcel.writeString(share_url)
        parcel.writeString(side_effects)
        parcel.writeString(caution)
    }
}
