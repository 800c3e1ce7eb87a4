/*
 * Holds one medicine as parsed from JSON by a generated Moshi adapter, and lets it travel through
 * Android Parcels. A Parcel has no field names, so writeToParcel and
 * MedicineCreator.createFromParcel must keep exactly the same field order. Permissions are written
 * as a count followed by each Permission's own parcel data, and the creator reads them back the
 * same way.
 */
package com.dallenia.medicines.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@Keep
@JsonClass(generateAdapter = true)
data class Medicine
    (
    val `description`: String,
    val `id`: Int,
    val `name`: String,
    val `otc`: Int,
    val `permissions`: List<Permission>,
    val `prescription`: Int,
    val `share_url`: String,
    val `side_effects`: String,
    val `caution`: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(otc)
        // The count tells the creator how many Permission records to read back; an empty list
        // writes 0 and nothing after it.
        dest.writeInt(permissions.size)
        permissions.forEach{ it.writeToParcel(dest, flags)}
        dest.writeInt(prescription)
        dest.writeString(share_url)
        dest.writeString(side_effects)
        dest.writeString(caution)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Medicine> = MedicineCreator()
    }
    class MedicineCreator : Parcelable.Creator<Medicine> {
        override fun createFromParcel(source: Parcel): Medicine {
            // Non-null fields are read with !!, and only caution may come back null, which matches
            // the constructor types.
            val description = source.readString()!!
            val id = source.readInt()
            val name = source.readString()!!
            val otc = source.readInt()
            val permLength = source.readInt()
            // Reads exactly permLength Permission records in place: for example, a count of 2
            // consumes the next two records before prescription is read.
            val permissions = ArrayList<Permission>(permLength).apply {
                repeat(permLength) {
                    add(Permission.CREATOR.createFromParcel(source))
                }
            }
            val prescription = source.readInt()
            val share_url = source.readString()!!
            val side_effects = source.readString()!!
            val caution = source.readString()

            return Medicine(
                description, id, name, otc, permissions, prescription, share_url, side_effects, caution
            )
        }

        override fun newArray(size: Int): Array<Medicine?>
                = arrayOfNulls(size)

    }

}
