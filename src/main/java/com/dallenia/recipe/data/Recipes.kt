/*
 * Holds one recipe as read from JSON, with mutable nullable fields whose defaults stand in for
 * missing keys. It moves between Android components through a hand-written Parcel layout.
 * writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel reads them back in
 * that same order, so a change to one must be mirrored in the other. The nullable Boolean and list
 * fields carry an int presence flag before their data so that null survives the trip.
 */
package com.dallenia.recipe.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Recipes(
    @Json(name = "images")
    var images: List<String>? = null,
    @Json(name = "thumb_image")
    var thumbImage: String? = "",
    @Json(name = "label")
    var label: String? = "",
    @Json(name = "id")
    var id: String? = "",
    @Json(name = "is_bookmarked")
    var isBookmarked: Boolean? = false,
    @Json(name = "tags")
    var tags: List<Tag>? = null,
    @Json(name = "description")
    var description: String? = "",
    @Json(name = "share_message")
    var shareMessage: String? = "",
    @Json(name = "properties")
    var properties: List<Property>? = null
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(images)
        parcel.writeString(thumbImage)
        parcel.writeString(label)
        parcel.writeString(id)
        // The presence flag comes first (0 = null), then the value as 0 or 1: a bookmarked recipe
        // writes 1, 1, and null writes just 0.
        if (isBookmarked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBookmarked!!) 1 else 0)
        }
        // A list is written as a presence flag, then its size, then a presence flag per element
        // followed by that element's own parcel data. For example, two tags write 1, 2, 1, <tag>,
        // 1, <tag>, while an empty list writes 1, 0 and reads back as an empty list, not null.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            for (`val` in tags!!) {
                if (`val` == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    `val`.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(description)
        parcel.writeString(shareMessage)
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(properties!!.size)
            for (`val` in properties!!) {
                if (`val` == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    `val`.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipes> =
            object : Parcelable.Creator<Recipes> {
                override fun createFromParcel(parcel: Parcel): Recipes {
                    // Reads back the list written by writeStringList, including null.
                    val images = parcel.createStringArrayList()
                    val thumbImage = parcel.readString()
                    val label = parcel.readString()
                    val id = parcel.readString()
                    var isBookmarked: Boolean? = null
                    if (parcel.readInt() != 0) {
                        isBookmarked = parcel.readInt() != 0
                    }
                    var tags: MutableList<Tag>? = null

                    if (parcel.readInt() != 0) {
                        // The array is sized from the stored count, and slots whose flag is 0 stay
                        // null.
                        val array = arrayOfNulls<Tag>(
                            parcel.readInt()
                        )
                        for (`val` in array.indices) {
                            if (parcel.readInt() != 0) {
                                // Tag is read through parcelize's creator lookup, while Property
                                // below uses its CREATOR field directly. Both must consume exactly
                                // what the matching writeToParcel wrote.
                                array[`val`] = parcelableCreator<Tag>().createFromParcel(parcel)
                            }
                        }
                        tags = array.toMutableList() as MutableList<Tag>
                    }
                    val description = parcel.readString()
                    val shareMessage = parcel.readString()
                    var properties: MutableList<Property>? = null

                    if (parcel.readInt() != 0) {
                        val array = arrayOfNulls<Property>(
                            parcel.readInt()
                        )
                        for (`val` in array.indices) {
                            if (parcel.readInt() != 0) {
                                array[`val`] = Property.CREATOR.createFromParcel(parcel)
                            }
                        }
                        properties = array.toMutableList() as MutableList<Property>
                    }
                    return Recipes(
                        images, thumbImage, label, id,
                        isBookmarked, tags, description, shareMessage, properties
                    )
                }

                override fun newArray(size: Int): Array<Recipes?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
