/*
 * Holds the list of collection entries found under the JSON key all_collection and lets it travel
 * through an Android Parcel. Moshi reads and writes it through CollectionsResponseJsonAdapter.
 * writeToParcel and CREATOR must agree on one layout: a presence int, then a count, then each
 * element written by its own writeToParcel.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CollectionsResponse(
        @Json(name = "all_collection")
        var allCollections: MutableList<AllCollectionMediaResponse>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag, then the size and each element.
        val allCollections = allCollections
        // A null list is written as the single int 0 and an empty list as 1 then 0, so the reader
        // can tell the two apart.
        if (allCollections != null) {
            parcel.writeInt(1)
            parcel.writeInt(allCollections.size)
            for (response in allCollections) {
                response.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectionsResponse> {
            override fun createFromParcel(parcel: Parcel): CollectionsResponse {
                val allCollections = if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    val list = ArrayList<AllCollectionMediaResponse>(count)
                    // Counts down to zero, reading one element per pass with
                    // AllCollectionMediaResponse.CREATOR directly, because the elements were
                    // written without any class name.
                    while (count != 0) {
                        list.add(AllCollectionMediaResponse.CREATOR.createFromParcel(parcel) as AllCollectionMediaResponse)
                        count--
                    }
                    list
                } else {
                    null
                }
                return CollectionsResponse(allCollections)
            }

            override fun newArray(size: Int): Array<CollectionsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
