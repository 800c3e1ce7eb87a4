/*
 * Describes one media collection, with six string fields and a list of MediaModel entries, for
 * both JSON through MediaCollectionJsonAdapter and Android Parcel transport. writeToParcel and
 * CREATOR share one fixed layout: the strings in constructor order, then a presence int, a count
 * and each MediaModel written by its own writeToParcel.
 */
package com.dallenia.media.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MediaCollection(
        @Json(name = "title")
        var title: String? = null,
        @Json(name = "color_code")
        var colorCode: String? = null,
        @Json(name = "sub_title")
        var subTitle: String? = null,
        @Json(name = "image")
        var image: String? = null,
        @Json(name = "media_type")
        var mediaType: String? = null,
        @Json(name = "id")
        var id: String? = null,
        @Json(name = "media")
        var mediaList: MutableList<MediaModel>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel strings carry no names, so this order must match the readString calls in
        // createFromParcel exactly; swapping two lines would silently swap the fields.
        parcel.writeString(title)
        parcel.writeString(colorCode)
        parcel.writeString(subTitle)
        parcel.writeString(image)
        parcel.writeString(mediaType)
        parcel.writeString(id)
        // Presence flag, then the size and each element.
        val mediaList = mediaList
        // A null mediaList becomes the single int 0 and an empty one becomes 1 then 0, which keeps
        // null and empty distinct after a round trip.
        if (mediaList != null) {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            for (model in mediaList) {
                model.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 since no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaCollection> {
            override fun createFromParcel(parcel: Parcel): MediaCollection {
                val title = parcel.readString()
                val colorCode = parcel.readString()
                val subTitle = parcel.readString()
                val image = parcel.readString()
                val mediaType = parcel.readString()
                val id = parcel.readString()
                val mediaList = if (parcel.readInt() != 0) {
                    var count = parcel.readInt()
                    val list = ArrayList<MediaModel>(count)
                    while (count != 0) {
                        // Elements go through MediaModel.CREATOR directly because writeToParcel
                        // wrote them without a class name.
                        list.add(MediaModel.CREATOR.createFromParcel(parcel) as MediaModel)
                        count--
                    }
                    list
                } else {
                    null
                }
                return MediaCollection(title, colorCode, subTitle, image, mediaType, id, mediaList)
            }

            override fun newArray(size: Int): Array<MediaCollection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
