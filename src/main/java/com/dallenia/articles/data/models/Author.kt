/*
 * Parcels an Author, whose JSON form Moshi handles through the annotations. The four strings are
 * written in order, then the optional thumbnail as a presence int followed by the Thumbnail's own
 * parcel data. createFromParcel reads the same sequence back, so both methods must change
 * together.
 */
package com.dallenia.articles.data.models

import com.dallenia.articles.data.dtos.Thumbnail
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The data class Author represents an author of an article.
 * It contains information about the author such as their id,
 * display name, nice name, image, and thumbnail.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Author(
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "display_name")
    var displayName: String? = null,

    @Json(name = "nice_name")
    var niceName: String? = null,

    @Json(name = "image")
    var image: String? = null,

    @Json(name = "thumbnail")
    var thumbnail: Thumbnail? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(displayName)
        out.writeString(niceName)
        out.writeString(image)
        // The 0/1 flag lets the reader tell a missing thumbnail from one whose data follows;
        // without it createFromParcel could not know whether to call Thumbnail.createFromParcel.
        if (thumbnail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The safe call repeats the null check because thumbnail is a mutable var, which
            // cannot be smart-cast.
            thumbnail?.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            return Author(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Thumbnail.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

}
