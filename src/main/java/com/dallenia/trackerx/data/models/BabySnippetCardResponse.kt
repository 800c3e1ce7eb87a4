/*
 * Holds one baby snippet card that Moshi parses from JSON and that can travel through an Android
 * Parcel. writeToParcel writes the three leading strings, then each nullable Int as a presence
 * flag plus value, then the last three strings. SnippetCardParcelCreator reads these back in
 * exactly that order and passes them positionally to the constructor, so the two must change
 * together. CREATOR exposes that creator to the framework.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BabySnippetCardResponse(
    @Json(name = "snippets")
    var snippets: String? = null,
    @Json(name = "height")
    var height: String? = null,
    @Json(name = "weight")
    var weight: String? = null,
    @Json(name = "days")
    var days: Int? = 0,
    @Json(name = "month")
    var month: Int? = 0,
    @Json(name = "visible_age1")
    var visibleAge1: String? = null,
    @Json(name = "visible_age2")
    var visibleAge2: String? = null,
    @Json(name = "hc")
    var headCircumference: String? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(snippets)
        out.writeString(height)
        out.writeString(weight)
        // A null count writes only flag 0, while days = 5 writes 1 and then 5. The reader checks
        // the flag first, so null comes back as null rather than as the default 0.
        if (days == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(days!!)
        }

        if (month == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(month!!)
        }
        out.writeString(visibleAge1)
        out.writeString(visibleAge2)
        out.writeString(headCircumference)

    }

    class SnippetCardParcelCreator : Parcelable.Creator<BabySnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel): BabySnippetCardResponse {
            return BabySnippetCardResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BabySnippetCardResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField

        val CREATOR: Parcelable.Creator<BabySnippetCardResponse> = SnippetCardParcelCreator()

    }

}
