/*
 * Holds the collections, home collections, image and title of a media response, with Moshi JSON
 * names and hand-written Parcelable support. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order: collections, homeCollections, image, then title. Each
 * MediaCollection item goes through that class's own Parcelable methods, so any change to how it
 * writes itself also shifts everything written after it here.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MediaResponse(
        @Json(name = "collections") var collections: List<MediaCollection>?,
        @Json(name = "home_collections") var homeCollections: List<MediaCollection>?,
        @Json(name = "image") var image: String?,
        @Json(name = "title") var title: String?) : Parcelable {

    // Each list is written as a presence flag, then its size, then its items.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val collections = this.collections
        if (collections != null) {
            parcel.writeInt(1)
            parcel.writeInt(collections.size)
            for (collection in collections) {
                collection.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val homeCollections = this.homeCollections
        if (homeCollections != null) {
            parcel.writeInt(1)
            parcel.writeInt(homeCollections.size)
            for (collection in homeCollections) {
                collection.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaResponse> {
        override fun createFromParcel(parcel: Parcel): MediaResponse {
            var collections: ArrayList<MediaCollection>? = null
            // A zero flag means the list was null and nothing else follows for it. Otherwise the
            // next int is the count of items that were written.
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                collections = ArrayList(size)
                // The loop counts down from the size, reading items in the order they were
                // written; for example, a size of 2 reads two collections.
                while (size != 0) {
                    collections.add(MediaCollection.CREATOR.createFromParcel(parcel) as MediaCollection)
                    size--
                }
            }
            var homeCollections: ArrayList<MediaCollection>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                homeCollections = ArrayList(size)
                while (size != 0) {
                    homeCollections.add(MediaCollection.CREATOR.createFromParcel(parcel) as MediaCollection)
                    size--
                }
            }
            // The strings are read after both lists, matching the order in which writeToParcel
            // writes them.
            val image = parcel.readString()
            val title = parcel.readString()
            return MediaResponse(collections, homeCollections, image, title)
        }

        override fun newArray(size: Int): Array<MediaResponse?> {
            return arrayOfNulls(size)
        }
    }
}
