/*
 * Describes one rating level with an optional title and a list of Tags, decoded from JSON by Moshi
 * with defaults of -1, null and an empty list for missing keys, and written to a Parcel by hand.
 */
package com.dallenia.app_share_rating.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Ratings(@Json(name = "rating")val rating:Int = -1,
    @Json(name = "title")val title:String?=null,
    @Json(name = "tags") val tags: List<Tags> = emptyList()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ratings> = RatingsCreator()
    }

    class RatingsCreator : Parcelable.Creator<Ratings> {
        override fun createFromParcel(source: Parcel): Ratings = Ratings(source)
        override fun newArray(size: Int): Array<Ratings?> = Array(size) { null }
    }

    /**
     * Reads in the exact order writeToParcel writes: rating, title, tag count, then each tag
     * through Tags.CREATOR; a null title survives because writeString and readString both carry
     * null.
     */
    private constructor(source: Parcel) : this(
            rating = source.readInt(),
            title = source.readString(),
            tags = source.readInt().let { size ->
                ArrayList<Tags>(size).apply { repeat(size) { add(Tags.CREATOR.createFromParcel(source)) } }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeString(title)
        dest.writeInt(tags.size)
        for (tag in tags) {
            tag.writeToParcel(dest, flags)
        }
    }
}
