/*
 * Holds the trimester summary carried in a card's data field, read from JSON by key name and
 * passed between Android components through a Parcel; writeToParcel and createFromParcel must keep
 * the same field order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrimesterDurationResponse(
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "days_left")
    var daysLeft: String? = null,
    @Json(name = "due_date")
    var dueDate: String? = null,
    @Json(name = "is_due_date_editable")
    var isDueDateEditable: Boolean? = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(title)
        out.writeString(daysLeft)
        out.writeString(dueDate)
        // A presence int comes first and the value int follows only when the flag is non-null,
        // matching createFromParcel's check; a parcelled null therefore comes back as null, not
        // the false default.
        out.writeInt(isDueDateEditable?.let { 1 } ?: 0)
        isDueDateEditable?.let {
            out.writeInt(if (isDueDateEditable == true) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrimesterDurationResponse> {
        override fun createFromParcel(parcel: Parcel): TrimesterDurationResponse {
            return TrimesterDurationResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TrimesterDurationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
