/*
 * Holds one checklist tab's six values. It can be written to a Parcel and restored from one
 * through the CREATOR field, and it is read from JSON through Moshi's generated adapter.
 */
package com.dallenia.checklist.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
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
     * The write order must stay identical to the read order in createFromParcel, because a Parcel
     * carries no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(tabName)
        writeString(duration)
        writeInt(sequence)
        writeString(type)
        writeString(categoryId)
        writeString(itemID)
    }

    class TabModelCreator : Parcelable.Creator<CheckListTabModel> {
        /**
         * The !! reads hold for parcels made by writeToParcel, since every string property is
         * non-null when written.
         */
        override fun createFromParcel(parcel: Parcel): CheckListTabModel = CheckListTabModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CheckListTabModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = TabModelCreator()
    }
}
