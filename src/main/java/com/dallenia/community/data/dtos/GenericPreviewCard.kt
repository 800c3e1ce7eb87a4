/*
 * Carries a link preview card that is read from JSON under the keys in its @Json annotations. It
 * is passed between Android components as a Parcelable that stores its five strings in constructor
 * order.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GenericPreviewCard(
        @Json(name = "title")
        val cardTitle: String?,
        @Json(name = "description")
        val cardDescription: String?,
        @Json(name = "image")
        val imageUrl: String?,
        @Json(name = "url")
        val targetUrl: String?,
        @Json(name = "cardId")
        val previewCardId: String?
) : Parcelable {

    /**
     * Returns 0 because the card holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, since a Parcel keeps no field
     * names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardTitle)
        out.writeString(cardDescription)
        out.writeString(imageUrl)
        out.writeString(targetUrl)
        out.writeString(previewCardId)
    }

    class CardCreator : Parcelable.Creator<GenericPreviewCard> {
        override fun createFromParcel(parcel: Parcel): GenericPreviewCard {
            return GenericPreviewCard(parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<GenericPreviewCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericPreviewCard> = CardCreator()
    }
}
