/*
 * Wraps a single optional square thumbnail value, which defaults to null. Moshi decodes it from
 * JSON, and it is Parcelable so it can travel between Android components.
 */
package com.dallenia.articles.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Thumbnail(
    @Json(name = "square_thumb") var squareThumb: String? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<Thumbnail> {
        override fun createFromParcel(parcel: Parcel): Thumbnail {
            // Must read the same single string that writeToParcel writes.
            return Thumbnail(parcel.readString())
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(squareThumb)
    }

    override fun describeContents(): Int {
        return 0
    }
}
