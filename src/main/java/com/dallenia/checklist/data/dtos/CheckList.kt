/*
 * Holds one checklist category with its items, mapped from JSON keys such as category_id, and
 * flattens it into an Android Parcel. writeToParcel writes the flagged id, then the title, then a
 * flag with the item count followed by each item inline. CREATOR reads the same fields in the same
 * order, so any change on one side must be mirrored on the other.
 */
package com.dallenia.checklist.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckList(
    @Json(name = "category_id")
    var categoryId: Int? = null,
    @Json(name = "category_title")
    var categoryTile: String? = null,
    @Json(name = "items")
    var items: List<CheckListItem>? = null
) : Parcelable {

    // Nullable values are preceded by a flag: 1 when present, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property to a local lets the null check smart-cast it.
        val categoryId = this.categoryId
        if (categoryId != null) {
            parcel.writeInt(1)
            parcel.writeInt(categoryId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(categoryTile)
        val items = this.items
        if (items != null) {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckList> {
        override fun createFromParcel(parcel: Parcel): CheckList {
            val categoryId: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            val categoryTile = parcel.readString()
            var items: ArrayList<CheckListItem>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                items = ArrayList(size)
                // Counts down the size read from the parcel, calling the item creator once per
                // item written; a size of zero gives an empty list, unlike the null that a 0 flag
                // gives.
                while (size != 0) {
                    items.add(CheckListItem.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            return CheckList(categoryId, categoryTile, items)
        }

        override fun newArray(size: Int): Array<CheckList?> {
            return arrayOfNulls(size)
        }
    }
}
