/*
 * Represents a food category that Moshi decodes from JSON and that can be sent through a Parcel.
 * The id carries a presence flag, and the four strings are written in a fixed order.
 * FoodCategoryParcelCreator reads them back in that same order.
 */
package com.dallenia.food.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FoodCategory (
    @Json(name = "id") var id: Int?,
    @Json(name = "name") var name: String?,
    @Json(name = "key") var key: String?,
    @Json(name = "share_url") var shareUrl: String?,
    @Json(name = "image") var image: String?
) : Parcelable {
    /**
     * Creates a category with every field null.
     */
    constructor() : this(null, null, null, null, null)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) { with(out) {
        // A null id is written as a single 0, otherwise 1 followed by the value
        val id = this@FoodCategory.id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(key)
        writeString(shareUrl)
        writeString(image)
    }}

    class FoodCategoryParcelCreator : Parcelable.Creator<FoodCategory> {
        /**
         * Reads in the order that writeToParcel uses: the flag and then the id if present,
         * followed by name, key, shareUrl and image.
         */
        override fun createFromParcel(parcel: Parcel): FoodCategory = with(parcel) { FoodCategory(
            if (readInt() == 0) null else readInt(),
            readString(),
            readString(),
            readString(),
            readString()
        )}

        /**
         * Returns an array of the requested length filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<FoodCategory>(size)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field so that Android's Parcel code can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FoodCategory> = FoodCategoryParcelCreator()
    }
}
