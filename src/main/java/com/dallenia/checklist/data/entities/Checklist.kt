/*
 * Holds one checklist category with its items, read by Moshi from JSON and passed between Android
 * components as a Parcelable. The parcel order is fixed, so writeToParcel and the private
 * constructor must handle the same fields in the same sequence. Each item is written and read
 * through ChecklistItem.
 */
package com.dallenia.checklist.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Checklist(
    @Json(name = "category_id") var categoryId: Int? = null,
    @Json(name = "category_title") var categoryTile: String? = null,
    @Json(name = "items") var items: List<ChecklistItem>? = null,
) : Parcelable {
    /**
     * A leading int flag of 0 means null, because writeToParcel writes 0 in place of a missing id
     * or list.
     */
    private constructor(parcel: Parcel) : this(
        categoryId = if (parcel.readInt() != 0) parcel.readInt() else null,
        categoryTile = parcel.readString(),
        items = if (parcel.readInt() != 0) ArrayList<ChecklistItem>().apply {
            // Counts down the stored size, so a list written with 3 entries reads back exactly 3
            // items.
            var size = parcel.readInt()
            while (size != 0) {
                add(ChecklistItem.CREATOR.createFromParcel(parcel))
                size--
            }
        } else null
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        categoryId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(categoryTile)
        items?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (item: ChecklistItem in it) {
                item.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Checklist> {
            override fun createFromParcel(parcel: Parcel): Checklist = Checklist(parcel)
            override fun newArray(size: Int): Array<Checklist?> = arrayOfNulls(size)
        }
    }
}
