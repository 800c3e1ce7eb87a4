/*
 * A sticker catalogue entry that Moshi decodes from JSON, with the @Json names mapping keys such
 * as url and category_id onto properties. It is also passed between Android components as a
 * Parcelable. Every property has a default, so any key may be missing from the JSON. The parcel
 * code writes and reads the five strings and then the three ints in declaration order, and both
 * sides must stay aligned.
 */
package com.dallenia.privario.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ParentTownStickerImages(
    @Json(name = "url") var pbStickerImageUrl: String? = null,

    @Json(name = "tag") var tag: String? = null,
    @Json(name = "tag_background_color") var tagBackgroundColor: String? = null,
    @Json(name = "tag_text_color") var tagTextColor: String? = null,
    @Json(name = "preview_url") var previewUrl: String? = null,
    @Json(name = "premium") var premium: Int = 0,
    @Json(name = "id") var id: Int = 0,
    @Json(name = "category_id") var category_id: Int = 0

) : Parcelable {

    /**
     * Only the value 1 counts as premium, so 0, 2 or any other number reads as false.
     */
    val isPremium: Boolean
        get() = premium == 1

    fun pbStickerUrl(): String? = pbStickerImageUrl

    companion object CREATOR : Parcelable.Creator<ParentTownStickerImages> {
        /**
         * The strings are read as nullable, so a null URL or tag written by writeToParcel comes
         * back as null.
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
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<ParentTownStickerImages?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pbStickerImageUrl)
        parcel.writeString(tag)
        parcel.writeString(tagBackgroundColor)
        parcel.writeString(tagTextColor)
        parcel.writeString(previewUrl)
        parcel.writeInt(premium)
        parcel.writeInt(id)
        parcel.writeInt(category_id)
    }
}
