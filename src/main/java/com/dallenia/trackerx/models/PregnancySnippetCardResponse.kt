/*
 * Pregnancy snippet fields with their JSON names bound by Moshi annotations. The class is also
 * Parcelable: strings are written directly, and each nullable Int is written as a presence flag
 * followed by its value. createFromParcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PregnancySnippetCardResponse(
    @Json(name = "snippets")       var snippets : String? = null,
    @Json(name = "height")         var height : String?= null,
    @Json(name = "weight")         var weight : String?= null,
    @Json(name = "days")           var days : Int? = 0,
    @Json(name = "week")           var week : Int?= 0,
    @Json(name = "visible_age1")   var visibleAge1: String?= null,
    @Json(name = "visible_age2")   var visibleAge2: String?= null,
    @Json(name = "image_url")      var imageUrl: String?= null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snippets)
        parcel.writeString(height)
        parcel.writeString(weight)
        // Parcel.writeInt cannot carry null, so a flag comes first. days = 12 writes 1 and then
        // 12, while days = null writes only 0.
        if (days != null) {
            parcel.writeInt(1)
            parcel.writeInt(days!!)
        } else {
            parcel.writeInt(0)
        }
        if (week != null) {
            parcel.writeInt(1)
            parcel.writeInt(week!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(visibleAge1)
        parcel.writeString(visibleAge2)
        parcel.writeString(imageUrl)
    }


    class PregnancySnippetCardResponseCreator : Parcelable.Creator<PregnancySnippetCardResponse> {
        override fun createFromParcel(parcel: Parcel) : PregnancySnippetCardResponse {
            // Named arguments are evaluated in source order, so the reads follow the write order.
            // Each flag read decides whether one more Int is read.
            return PregnancySnippetCardResponse(
                snippets = parcel.readString(),
                height = parcel.readString(),
                weight = parcel.readString(),
                days = if (parcel.readInt() != 0) parcel.readInt() else null,
                week = if (parcel.readInt() != 0) parcel.readInt() else null,
                visibleAge1 = parcel.readString(),
                visibleAge2 = parcel.readString(),
                imageUrl = parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<PregnancySnippetCardResponse?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PregnancySnippetCardResponse> = PregnancySnippetCardResponseCreator()
    }
}
