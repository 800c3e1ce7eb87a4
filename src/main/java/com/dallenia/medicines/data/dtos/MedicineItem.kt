/*
 * Holds a medicine list entry parsed from JSON, with defaults for missing scalar fields, and makes
 * it Parcelable. writeToParcel and MedicineItemCreator.createFromParcel mirror each other field by
 * field in the same order. The two nullable lists, permissions and permissionList, are each
 * written with a presence flag, then a count, then their PermissionItem records. This keeps null
 * and empty lists distinct after a round trip.
 */
package com.dallenia.medicines.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class MedicineItem
    (
    val `id`: Int = 0,
    val `name`: String = "",
    val `description`: String = "",
    val `prescription`: Int = 0,
    val `otc`: Int = 0,
    val `side_effects`: String = "",
    val `permissions`: List<PermissionItem>?,
    val `permissionList`: List<PermissionItem>?,
    val `caution`: String = "",
    val `share_url`: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(prescription)
        dest.writeInt(otc)
        dest.writeString(side_effects)
        // A flag of 0 on its own stands for null; otherwise the layout is flag 1, then the count,
        // then the items, so an empty list writes 1 and then 0.
        if (permissions==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(permissions.size)
            permissions.forEach{ it.writeToParcel(dest, flags)}
        }
        // permissionList uses the same flag, count and items layout, and it must come after
        // permissions so the reader consumes the two lists in the same order.
        if (permissionList==null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(permissionList.size)
            permissionList.forEach{ it.writeToParcel(dest, flags)}
        }
        dest.writeString(caution)
        dest.writeString(share_url)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicineItem> = MedicineItemCreator()
    }
    class MedicineItemCreator : Parcelable.Creator<MedicineItem> {
        override fun createFromParcel(source: Parcel): MedicineItem {
            val id = source.readInt()
            val name = source.readString()!!
            val description = source.readString()!!
            val prescription = source.readInt()
            val otc = source.readInt()
            val side_effects = source.readString()!!

            // A leading 0 marks a null list
            val permissions = if (source.readInt() == 0) null else {
                // The count is only read when the flag was nonzero: for example, flag 1 and count
                // 3 read three PermissionItem records before the next flag.
                val permLength = source.readInt()
                ArrayList<PermissionItem>(permLength).apply {
                    repeat(permLength) {
                        add(PermissionItem.CREATOR.createFromParcel(source))
                    }
                }
            }
            val permissionList = if (source.readInt() == 0) null else {
                val permLength = source.readInt()
                ArrayList<PermissionItem>(permLength).apply {
                    repeat(permLength) {
                        add(PermissionItem.CREATOR.createFromParcel(source))
                    }
                }
            }
            // caution and share_url are read last, matching their write order after both lists; !!
            // holds because both are written from non-null Strings.
            val caution = source.readString()!!
            val share_url = source.readString()!!

            return MedicineItem(
                id, name, description, prescription, otc, side_effects, permissions, permissionList, caution, share_url
            )
        }

        override fun newArray(size: Int): Array<MedicineItem?>
                = arrayOfNulls(size)

    }

}
