/*
 * Represents a single checklist entry that Moshi can read from JSON and that can be written into
 * and restored from an Android Parcel. writeToParcel and CheckListItemCreator must keep the same
 * order: a presence flag and value for itemId, then value, checked as an int, and the three
 * remaining strings. Any change to one side has to be mirrored on the other, and in CheckList,
 * which embeds these records.
 */
package com.dallenia.checklist.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class CheckListItem(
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
    var backgroundColor: String? = null,
) : Parcelable {
    class CheckListItemCreator : Parcelable.Creator<CheckListItem> {
        override fun createFromParcel(source: Parcel): CheckListItem {
            // Each argument consumes parcel data in turn, so reordering them would misread every
            // later field. checked is rebuilt as true for any nonzero int.
            return CheckListItem(
                if (source.readInt() == 0) { null } else { source.readInt() },
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<CheckListItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckListItem> = CheckListItemCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 alone marks a null id. Otherwise a 1 precedes the value, so a real id of 0 stays
        // distinct from null.
        if (itemId == null) { dest.writeInt(0) } else { dest.writeInt(1); dest.writeInt(itemId!!) }
        dest.writeString(value)
        // Booleans are stored as ints, 1 for true and 0 for false.
        dest.writeInt(if (checked) { 1 } else { 0 })
        dest.writeString(categoryTitle)
        dest.writeString(usersChecked)
        dest.writeString(backgroundColor)
    }
}
