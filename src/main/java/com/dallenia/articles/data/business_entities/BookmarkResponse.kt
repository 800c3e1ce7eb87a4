/*
 * Holds one bookmark flag, read from the JSON key "is_bookmarked" by a generated Moshi adapter and
 * defaulting to false. It also travels between Android components as a Parcelable that stores the
 * flag as a single int.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BookmarkResponse(
    @Json(name = "is_bookmarked")
    var isBookmarked: Boolean = false
):Parcelable{
    companion object CREATOR : Parcelable.Creator<BookmarkResponse> {
        override fun createFromParcel(parcel: Parcel): BookmarkResponse {
            return BookmarkResponse(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads back the int that writeToParcel writes, treating any nonzero value as true, so the two
     * methods must stay in step.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isBookmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

}
