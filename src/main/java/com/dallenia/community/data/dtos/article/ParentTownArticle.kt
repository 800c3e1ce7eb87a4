/*
 * Holds an article's url, thumbnail, title and description as nullable strings read from those
 * JSON keys, and passes it between Android components as a Parcelable.
 */
package com.dallenia.community.data.dtos.article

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


) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel, which reads the four strings back by position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(articleUrl)
        out.writeString(articleThumbnail)
        out.writeString(articleTitle)
        out.writeString(articleDescription)
    }

    companion object CREATOR : Parcelable.Creator<ParentTownArticle> {
        override fun createFromParcel(parcel: Parcel): ParentTownArticle {
            // The argument order follows writeToParcel: url, thumbnail, title, description.
            return ParentTownArticle(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ParentTownArticle?> {
            return arrayOfNulls(size)
        }
    }
}
