/*
 * Holds one media collection group read from JSON by Moshi: a title, key, image and a list of
 * collections. A hand-written Parcelable implementation lets it travel in Bundles and Intents.
 * writeToParcel and ParcelCreator must agree on the field order: three strings, then a presence
 * flag, a size and each element.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AllCollectionMediaResponse(
        @Json(name = "title")
        var title: String?,
        @Json(name = "key")
        var key: String?,
        @Json(name = "image")
        var image: String?,
        @Json(name = "collections")
        var collection: List<CollectionResponse>? = null
) : Parcelable {
        companion object {
                @JvmField val CREATOR: Parcelable.Creator<AllCollectionMediaResponse> = ParcelCreator()
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * A null list is written as a single 0. Otherwise the parcel gets 1, the size and each
         * item, so two items give 1, 2, item, item, and an empty list gives 1, 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(title)
                dest.writeString(key)
                dest.writeString(image)
                if (collection != null) {
                        dest.writeInt(1)
                        dest.writeInt(collection!!.size)
                        for (i in collection!!.indices) {
                                // writeValue tags each element with its type, which is why
                                // readValue below needs CollectionResponse's class loader to
                                // rebuild it.
                                dest.writeValue(collection!![i])
                        }
                } else {
                        dest.writeInt(0)
                }
        }

        class ParcelCreator : Parcelable.Creator<AllCollectionMediaResponse> {
                override fun createFromParcel(source: Parcel): AllCollectionMediaResponse {
                        val title = source.readString()
                        val key = source.readString()
                        val image = source.readString()
                        // The list is built with nullable elements because readValue can return
                        // null, and it is then cast to the property's non-null element type.
                        var collection: MutableList<CollectionResponse?>? = null
                        if (source.readInt() != 0) {
                                val size = source.readInt()
                                collection = ArrayList(size)
                                for (i in 0 until size) {
                                        collection.add(source.readValue(CollectionResponse::class.java.classLoader) as CollectionResponse?)
                                }
                        }
                        @Suppress("UNCHECKED_CAST")
                        return AllCollectionMediaResponse(title, key, image, collection as List<CollectionResponse>?)
                }

                override fun newArray(size: Int): Array<AllCollectionMediaResponse?> {
                        return arrayOfNulls(size)
                }
        }
}
