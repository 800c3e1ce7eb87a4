/*
 * Holds one media collection entry, with a nullable id, title and image, that Moshi reads from
 * JSON and Android passes through a Parcel. writeToParcel and ParcelCreator must agree on one
 * field order: the presence flag, the optional id, then title and image.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MediaCollection(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "image") var image: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            // A leading flag of 1 tells that an id follows, 0 that it is null.
            id?.also {
                writeInt(1)
                writeInt(it)
            }?: writeInt(0)

            writeString(title)
            writeString(image)

        }
    }

    class ParcelCreator : Parcelable.Creator<MediaCollection> {
        /**
         * Kotlin evaluates these arguments left to right, so the flag is read first and a second
         * int is read only when the flag is nonzero. An id of 5 is stored as the ints 1 and 5,
         * while a null id is stored as a single 0.
         */
        override fun createFromParcel(parcel: Parcel): MediaCollection = MediaCollection(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<MediaCollection?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaCollection> = ParcelCreator()

    }


}
