/*
 * Describes one checklist entry, with Moshi JSON field names and a hand-written Parcelable form.
 * Its read order mirrors writeToParcel field for field.
 */
package com.dallenia.checklist.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ChecklistItem(
    @Json(name = "item_id") var itemId: Int? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "checked") var checked: Boolean = false,
    @Json(name = "category_title") var categoryTitle: String? = null,
    @Json(name = "users_checked") var usersChecked: String? = null,
    @Json(name = "background_color") var backgroundColor: String? = null,
) : Parcelable {
    /**
     * itemId is preceded by a 0/1 presence flag. checked is stored as an int, and any nonzero
     * value reads as true. The strings are read directly because writeString records null itself.
     */
    private constructor(parcel: Parcel) : this(
        itemId = if (parcel.readInt() != 0) parcel.readInt() else null,
        value = parcel.readString(),
        checked = (parcel.readInt() != 0),
        categoryTitle = parcel.readString(),
        usersChecked = parcel.readString(),
        backgroundColor = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        itemId?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(value)
        // Stored as 1 or 0 because the constructor decodes it with != 0.
        parcel.writeInt(if (checked) 1 else 0)
        parcel.writeString(categoryTitle)
        parcel.writeString(usersChecked)
        parcel.writeString(backgroundColor)
    }

    /**
     * Checklist uses this CREATOR to rebuild each nested item.
     */
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChecklistItem> {
            override fun createFromParcel(parcel: Parcel): ChecklistItem = ChecklistItem(parcel)
            override fun newArray(size: Int): Array<ChecklistItem?> = arrayOfNulls(size)
        }
    }
}
