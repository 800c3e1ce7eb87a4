/*
 * Parcelable holder for one checklist tab: a name, a duration, a sequence number, a type and two
 * ids. writeToParcel and CREATOR.createFromParcel write and read the six fields in the same order,
 * and they must stay that way.
 */
package com.dallenia.checklist.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CheckListTabModel(
    var tabName: String,
    var duration: String,
    var sequence: Int,
    var type: String,
    var categoryId: String,
    var itemID: String
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes the values in declaration order; createFromParcel reads them back positionally, so
     * any reorder or new field must change both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(tabName)
        writeString(duration)
        writeInt(sequence)
        writeString(type)
        writeString(categoryId)
        writeString(itemID)
    }


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<CheckListTabModel> {
            // The `!!` reads rely on the writer having stored non-null strings, which holds
            // because every String property is non-nullable.
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                CheckListTabModel(
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readString()!!

                )
            }

            override fun newArray(size: Int): Array<CheckListTabModel?> = arrayOfNulls(size)

        }
    }

}
