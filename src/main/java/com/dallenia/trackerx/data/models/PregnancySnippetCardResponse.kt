/*
 * Carries eight nullable values (snippet text, height, weight, day and week counts, two display
 * ages and an image link), read from JSON by Moshi and passed between Android components as a
 * Parcelable. The Parcel holds no names, so writeToParcel and createFromParcel must handle the
 * properties in the same order. Strings go through writeString and readString, which carry null
 * themselves, while the two Ints need their own presence flag.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PregnancySnippetCardResponse(
    @Json(name = "snippets") var snippets: String? = null,
    @Json(name = "height") var height: String? = null,
    @Json(name = "weight") var weight: String? = null,
    @Json(name = "days") var days: Int? = 0,
    @Json(name = "week") var week: Int? = 0,
    @Json(name = "visible_age1") var visibleAge1: String? = null,
    @Json(name = "visible_age2") var visibleAge2: String? = null,
    @Json(name = "image_url") var imageUrl: String? = null,
) : Parcelable {
    /**
     * 0 means the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(snippets)
        out.writeString(height)
        out.writeString(weight)
        // A nullable Int is written as a presence flag, then the value: days of 12 writes 1 then
        // 12, and null writes only 0.
        when {
            days == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(days!!)
            }
        }
        when {
            week == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(week!!)
            }
        }
        out.writeString(visibleAge1)
        out.writeString(visibleAge2)
        out.writeString(imageUrl)
    }

    companion object CREATOR : Parcelable.Creator<PregnancySnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel): PregnancySnippetCardResponse {

            val snippets = parcel.readString()
            val height = parcel.readString()
            val weight = parcel.readString()
            // The first readInt consumes the flag, and only when it is non-zero does the else
            // branch read the value, mirroring writeToParcel.
            val days = when {
                (parcel.readInt() == 0) -> null
                else -> parcel.readInt()
            }
            val week = when {
                (parcel.readInt() == 0) -> null
                else -> parcel.readInt()
            }
            val visibleAge1 = parcel.readString()
            val visibleAge2 = parcel.readString()
            val imageUrl = parcel.readString()

            return PregnancySnippetCardResponse(snippets,height,weight,days,week,visibleAge1,visibleAge2,imageUrl)
        }

        override fun newArray(size: Int): Array<PregnancySnippetCardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
