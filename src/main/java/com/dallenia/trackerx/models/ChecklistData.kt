/*
 * Carries a checklist's total and marked counts and a label, read from the JSON keys total_count,
 * marked_count and label, and sent through Android parcels. writeToParcel and
 * ChecklistDataCreator.createFromParcel share one fixed order (total flag and value, marked flag
 * and value, then label), so changing one side alone misreads every later field.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChecklistData(

    @Json(name = "total_count")
    var totalCount: Int? = null,

    @Json(name = "marked_count")
    var markedCount: Int? = null,

    @Json(name = "label")
    var label: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistData> = ChecklistDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable count is written as a presence flag followed by its value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val total = totalCount
        if (total == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(total)
        }
        val marked = markedCount
        if (marked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(marked)
        }
        // The label goes last; writeString accepts null and readString returns it as null.
        dest.writeString(label)
    }

    class ChecklistDataCreator : Parcelable.Creator<ChecklistData> {
        override fun createFromParcel(source: Parcel): ChecklistData {
            // Arguments are evaluated left to right, so the reads follow the write order. For
            // totalCount=5 and markedCount=null the parcel holds 1, 5, 0, label, and a 0 flag
            // gives null without reading a value.
            return ChecklistData(
                if (source.readInt() != 0) source.readInt()
                else null,
                if (source.readInt() != 0) source.readInt()
                else null,
                source.readString()
            )
        }
        override fun newArray(size: Int): Array<ChecklistData?>? {
            return arrayOfNulls(size)
        }

    }

}
