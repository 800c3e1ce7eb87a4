/*
 * Carries four nullable article strings (url, thumbnail, title, description), mapped to those JSON
 * keys by the Json annotations and made Parcelable by hand.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownArticle(
    @Json(name = "url")
    var articleUrl: String? = null,

    @Json(name = "thumbnail")
    var articleThumbnail: String? = null,

    @Json(name = "title")
    var articleTitle: String? = null,

    @Json(name = "description")
    var articleDescription: String? = null
)  : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<ParentTownArticle> {
        override fun createFromParcel(parcel: Parcel): ParentTownArticle {
            // Reads the four strings by position, so this order must match writeToParcel.
            // Reordering either side swaps fields, for example putting the title into the
            // thumbnail.
            return ParentTownArticle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ParentTownArticle?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Null fields are written as null strings and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(articleUrl)
        parcel.writeString(articleThumbnail)
        parcel.writeString(articleTitle)
        parcel.writeString(articleDescription)
    }
}
