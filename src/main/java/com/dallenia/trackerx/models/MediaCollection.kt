/*
 * Holds a media collection entry (optional id, title, image) that Moshi converts to JSON and
 * Android passes in a Parcel. The parcel layout is a presence int, the id only when present, then
 * title and image; createFromParcel reads them back in that same order, so the writer and the
 * reader must change together.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MediaCollection(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "image")
    var image: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaCollection> {
        override fun createFromParcel(parcel: Parcel): MediaCollection {
            // A leading flag tells whether the id follows
            return MediaCollection(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MediaCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the var property into a local lets the null check smart-cast it to Int.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(image)
    }
}
