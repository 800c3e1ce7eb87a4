/*
 * Wrapper for the backend's medicines array, which every MedicineEndPoint call returns. It parcels
 * as a count followed by each Medicine's own parcel data.
 */
package com.dallenia.medicines.data.entities.backend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MedicineList(
    @Json(name = "medicines") val medicines: List<Medicine>
) : Parcelable{
    companion object CREATOR : Parcelable.Creator<MedicineList> {
        /**
         * The count that writeToParcel writes first is read here, then that many Medicine records;
         * an empty list reads 0 and nothing more.
         */
        override fun createFromParcel(parcel: Parcel): MedicineList {
            return MedicineList(
                (arrayListOf<Medicine>()).also { list ->
                    repeat(parcel.readInt()) {
                        list.add(Medicine.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<MedicineList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the items so createFromParcel knows how many records to read.
        parcel.writeInt(medicines.size)
        medicines.forEach {
            it.writeToParcel(parcel, 0)
        }
    }
}
