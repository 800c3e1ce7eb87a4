/*
 * A sticker image record that Moshi reads from JSON through the annotated names and that can be
 * passed through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the eight
 * properties in the same order, because the reader fills the constructor by position.
 */
package com.dallenia.privario.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownStickerImages(
    @Json(name = "url")
    var pbStickerImageUrl: String? = null,

    @Json(name = "tag")
    var tag: String? = null,

    @Json(name = "tag_background_color")
    var tagBackgroundColor: String? = null,

    @Json(name = "tag_text_color")
    var tagTextColor: String? = null,

    @Json(name = "preview_url")
    var previewUrl: String? = null,

    @Json(name = "premium")
    var premium: Int = 0,

    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "category_id")
    var category_id: Int = 0,

    ) : Parcelable {

    /**
     * Only the value 1 counts as premium, so 2 or -1 give false.
     */
    val isPremium: Boolean get() = premium == 1

    fun pbStickerUrl(): String? {
        return pbStickerImageUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go first and then the three ints, in constructor parameter order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pbStickerImageUrl)
        dest.writeString(tag)
        dest.writeString(tagBackgroundColor)
        dest.writeString(tagTextColor)
        dest.writeString(previewUrl)
        dest.writeInt(premium)
        dest.writeInt(id)
        dest.writeInt(category_id)
    }

    companion object CREATOR : Parcelable.Creator<ParentTownStickerImages> {
        /**
         * Each read consumes the next value, so this sequence must mirror writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): ParentTownStickerImages {
            return ParentTownStickerImages(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested length.
         */
        override fun newArray(size: Int): Array<ParentTownStickerImages?> {
            return arrayOfNulls(size)
        }
    }

}
