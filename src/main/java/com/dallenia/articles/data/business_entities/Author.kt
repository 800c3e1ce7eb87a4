/*
 * Describes an article author as nullable JSON-mapped fields, with Moshi generating the JSON
 * adapter, and implements Parcelable by hand. writeToParcel writes the four strings and then the
 * thumbnail behind an int flag. CREATOR reads them back in that same order.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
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

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        parcel.writeString(niceName)
        parcel.writeString(image)
        // Thumbnail is written behind a presence flag.
        val thumbnail = thumbnail
        if (thumbnail != null) {
            parcel.writeInt(1)
            thumbnail.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = object : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel): Author {
                // Kotlin evaluates arguments left to right, so the reads below follow the write
                // order: id, displayName, niceName, image, then the flag. A flag of 0 yields a
                // null thumbnail and reads nothing more.
                return Author(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) Thumbnail.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }
}
