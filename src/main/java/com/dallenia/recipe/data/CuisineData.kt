/*
 * Models one item read from a JSON object with keys such as images, tags, properties and
 * is_bookmarked, and lets it pass between Android components as a Parcelable. The Moshi
 * annotations map each snake_case JSON key to a property and ask for a generated adapter, while
 * writeToParcel and CREATOR write the Parcel form by hand. The two Parcel sides must agree field
 * for field: createFromParcel reads exactly the sequence writeToParcel writes. Adding, removing or
 * reordering a property therefore means changing both, or every later field is read misaligned.
 */
package com.dallenia.recipe.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CuisineData(
    @Json(name = "images") var images: MutableList<String>? = null,
    @Json(name = "thumb_image") var thumbImage: String? = "",
    @Json(name = "label") var label: String? = "",
    @Json(name = "id") var id: String? = "",
    @Json(name = "is_bookmarked") var isBookmarked: Boolean? = false,
    @Json(name = "tags") var tags: MutableList<Tag>? = null,
    @Json(name = "description") var description: String? = "",
    @Json(name = "share_message") var shareMessage: String? = "",
    @Json(name = "properties") var properties: MutableList<Property>? = null,
    @Json(name = "key") var key: String? = "",
    @Json(name = "type") var type: String? = "",
    @Json(name = "cover_image") var coverImage: String? = "",
    @Json(name = "total_count") var totalCount: String? = ""
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeStringList records a null list differently from an empty one, and
        // createStringArrayList gives that null back, so images needs no extra presence flag.
        writeStringList(images)
        writeString(thumbImage)
        writeString(label)
        writeString(id)
        // Copied into a local so the null check smart casts; the mutable property itself cannot be
        // smart cast.
        val bookmarked = isBookmarked
        if (bookmarked == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
            writeInt(if (bookmarked) 1 else 0)
        }
        val tagList = tags
        if (tagList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so the reader knows how many records to read back;
            // each element writes itself inline into the same Parcel.
            writeInt(tagList.size)
            for (tag in tagList) {
                tag.writeToParcel(dest, flags)
            }
        }
        writeString(description)
        writeString(shareMessage)
        val propertyList = properties
        if (propertyList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(propertyList.size)
            for (property in propertyList) {
                property.writeToParcel(dest, flags)
            }
        }
        writeString(key)
        writeString(type)
        writeString(coverImage)
        writeString(totalCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CuisineData> = object : Parcelable.Creator<CuisineData> {
            override fun createFromParcel(source: Parcel): CuisineData {
                val images = source.createStringArrayList()
                val thumbImage = source.readString()
                val label = source.readString()
                val id = source.readString()
                // Reads the presence flag first and only then the value, using one int for null
                // and two otherwise, which matches the write side.
                val isBookmarked = if (source.readInt() == 0) null else source.readInt() != 0
                val tags: MutableList<Tag>? = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Tag>(size)
                    for (index in 0 until size) {
                        // Elements are rebuilt in order from the same Parcel; reading exactly size
                        // items keeps the following description string aligned.
                        list.add(parcelableCreator<Tag>().createFromParcel(source))
                    }
                    list
                }
                val description = source.readString()
                val shareMessage = source.readString()
                val properties: MutableList<Property>? = if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    val list = ArrayList<Property>(size)
                    for (index in 0 until size) {
                        list.add(Property.CREATOR.createFromParcel(source))
                    }
                    list
                }
                val key = source.readString()
                val type = source.readString()
                val coverImage = source.readString()
                val totalCount = source.readString()
                return CuisineData(
                    images,
                    thumbImage,
                    label,
                    id,
                    isBookmarked,
                    tags,
                    description,
                    shareMessage,
                    properties,
                    key,
                    type,
                    coverImage,
                    totalCount
                )
            }

            // Used when a whole array of these is unparceled; every slot starts as null.
            override fun newArray(size: Int): Array<CuisineData?> = arrayOfNulls(size)
        }
    }
}
