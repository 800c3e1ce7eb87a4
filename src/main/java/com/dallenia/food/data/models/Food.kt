/*
 * Represents a food item that Moshi decodes from JSON and that Android components pass around as a
 * Parcelable. writeToParcel and FoodParcelCreator.createFromParcel must handle the fields in
 * exactly the same order, or every later field is read from the wrong position. Nullable ints and
 * the permissions list are each preceded by a 0/1 presence flag. Strings depend on Parcel's own
 * null support. Each permission is written by its own writeToParcel and read back through
 * FoodPermission.CREATOR.
 */
package com.dallenia.food.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Food (
    @Json(name = "id") var id: Int?,
    @Json(name = "name") var name: String?,
    @Json(name = "share_url") var shareUrl: String?,
    @Json(name = "share_message") var shareMessage: String?,
    @Json(name = "thumbnail") var thumbnail: String?,
    @Json(name = "thumbnail_big") var thumbnailBig: String?,
    @Json(name = "nutrition") var nutrition: String?,
    @Json(name = "image") var image: String?,
    @Json(name = "category_id") var categoryId: Int?,
    @Json(name = "category_name") var categoryName: String?,
    @Json(name = "permissions") var permissions: List<FoodPermission>?
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) { with(out) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = present)
        val id = this@Food.id
        if (id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(id)
        }
        writeString(name)
        writeString(shareUrl)
        writeString(shareMessage)
        writeString(thumbnail)
        writeString(thumbnailBig)
        writeString(nutrition)
        writeString(image)
        val categoryId = this@Food.categoryId
        if (categoryId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(categoryId)
        }
        writeString(categoryName)
        val permissions = this@Food.permissions
        if (permissions == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count goes before the elements so the reader knows how many to read; two
            // permissions produce 1, 2, and then two permission records.
            writeInt(permissions.size)
            for (permission in permissions) {
                // Passes the caller's flags through to each element unchanged.
                permission.writeToParcel(this, flags)
            }
        }
    }}

    class FoodParcelCreator : Parcelable.Creator<Food> {
        override fun createFromParcel(parcel: Parcel): Food = with(parcel) { Food(
            if (readInt() == 0) null else readInt(),
            readString(),
            readString(),
            readString(),
            readString(),
            readString(),
            readString(),
            readString(),
            if (readInt() == 0) null else readInt(),
            readString(),
            if (readInt() == 0) null else {
                // Reads the count written before the elements and uses it both to size the list
                // and to control the loop.
                val size = readInt()
                val list = ArrayList<FoodPermission>(size)
                repeat(size) {
                    list.add(FoodPermission.CREATOR.createFromParcel(parcel))
                }
                list
            })
        }

        /**
         * Returns an array of the requested length in which every slot is null, which the
         * Parcelable array reading code then fills.
         */
        override fun newArray(size: Int) = arrayOfNulls<Food>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Food> = FoodParcelCreator()
    }
}
