/*
 * Holds one category of checklist items, maps its fields to JSON keys through Moshi annotations
 * and writes itself into an Android Parcel. writeToParcel and CheckListCreator must handle the
 * same fields in the same order. A nullable Int goes out as a presence flag followed by its value.
 * The item list goes out as a flag, a count, and then each item written by CheckListItem's own
 * writeToParcel.
 */
package com.dallenia.checklist.data.models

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
    var items: List<CheckListItem>? = null,
) : Parcelable {
    class CheckListCreator : Parcelable.Creator<CheckList> {
        override fun createFromParcel(source: Parcel): CheckList {
            // Reads in the order writeToParcel wrote. For example, categoryId 7 arrives as ints 1
            // then 7, while a null arrives as a lone 0 and the value read is skipped.
            return CheckList(
                if (source.readInt() == 0) { null } else { source.readInt() },
                source.readString(),
                if (source.readInt() == 0) { null } else {
                    source.readInt().let { size -> ArrayList<CheckListItem>(size).apply { repeat(size) { add(CheckListItem.CREATOR.createFromParcel(source)) } } }
                }
            )
        }

        override fun newArray(size: Int): Array<CheckList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CheckList> = CheckListCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (categoryId == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(categoryId!!) }
        parcel.writeString(categoryTile)
        if (items == null) { parcel.writeInt(0) } else { parcel.writeInt(1); parcel.writeInt(items!!.size); for (item in items!!) { item.writeToParcel(parcel, flags) } }
    }
}
