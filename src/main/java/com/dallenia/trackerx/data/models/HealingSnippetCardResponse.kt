/*
 * Holds snippet text, day and week counts, and two visible-age strings read from JSON, and parcels
 * them field by field. writeToParcel and createFromParcel must walk the fields in the same order,
 * with each nullable Int preceded by a presence flag.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HealingSnippetCardResponse(

    @Json(name = "snippets") var snippets: String? = null,
    @Json(name = "days") var days: Int? = 0,
    @Json(name = "week") var week: Int? = 0,
    @Json(name = "visible_age1") var visibleAge1: String? = null,
    @Json(name = "visible_age2") var visibleAge2: String? = null


):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snippets)
        // A nullable Int is written as flag 0 alone for null, or as flag 1 followed by the value;
        // for days = null and week = 3, the ints written are 0, 1, 3.
        if (days == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days!!)
        }

        if (week == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(week!!)
        }
        parcel.writeString(visibleAge1)
        parcel.writeString(visibleAge2)
    }

    companion object CREATOR :
        Parcelable.Creator<HealingSnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel): HealingSnippetCardResponse {
            // Arguments are evaluated left to right, so each presence flag is read before its
            // value, mirroring the write order.
            val list =
                HealingSnippetCardResponse(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )

            return list
        }

        override fun newArray(size: Int): Array<HealingSnippetCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
