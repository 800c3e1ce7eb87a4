/*
 * Holds a card's completion flag, labels, image and type strings, read from JSON keys and passed
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, because the constructor is called by position.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CardInfo(

    @Json(name = "is_card_done")
    var isCardDone: Boolean = false,

    @Json(name = "label")
    var label: String? = null,

    @Json(name = "collapsed_label")
    var collapsedLabel: String? = null,

    @Json(name = "expanded_label")
    var expandedLabel: String? = null,

    @Json(name = "image")
    val image: String = "",

    @Json(name = "card_user_status")
    var cardUserStatus: String? = null,

    @Json(name = "card_type")
    var cardType: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel has no boolean write here, so the flag is stored as 1 or 0 and read back as "not
        // zero".
        parcel.writeInt(if (isCardDone) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(collapsedLabel)
        parcel.writeString(expandedLabel)
        parcel.writeString(image)
        parcel.writeString(cardUserStatus)
        parcel.writeString(cardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            // Arguments follow the write order. image is non-null in the class, so its read
            // asserts non-null, which holds for any parcel written by writeToParcel.
            return CardInfo(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
