/*
 * Holds one checklist entry, mapped from JSON keys such as item_id and checked, and flattens it
 * into an Android Parcel. The creator reads the fields in exactly the order writeToParcel writes
 * them: flagged id, value, checked, category title, users checked, background colour.
 */
package com.dallenia.checklist.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckListItem(
    @Json(name = "item_id")
    var itemId: Int? = null,
    @Json(name = "value")
    var value: String? = null,
    @Json(name = "checked")
    var checked: Boolean = false,
    @Json(name = "category_title")
    var categoryTitle: String? = null,
    @Json(name = "users_checked")
    var usersChecked: String? = null,
    @Json(name = "background_color")
    var backgroundColor: String? = null
) : Parcelable {

    // The item id is preceded by a flag: 1 when present, 0 when null.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val itemId = this.itemId
        if (itemId != null) {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(value)
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(categoryTitle)
        parcel.writeString(usersChecked)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckListItem> {
        override fun createFromParcel(parcel: Parcel): CheckListItem {
            // Kotlin evaluates these arguments left to right, which keeps the reads in writing
            // order; reordering them would shift every later field.
            return CheckListItem(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckListItem?> {
            return arrayOfNulls(size)
        }
    }
}
