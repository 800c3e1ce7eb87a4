/*
 * Holds a card's done flag, three labels, an image string, and user-status and type strings. Moshi
 * reads these from JSON by key, and Android can pass them between components as a Parcelable.
 * writeToParcel and createFromParcel handle the seven values in one fixed order, with the Boolean
 * stored as an int.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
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
    val image : String ="",
    @Json(name = "card_user_status")
    var cardUserStatus: String? = null,
    @Json(name = "card_type")
    var cardType: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // true is written as 1 and false as 0; reading treats any non-zero value as true.
        parcel.writeInt(if (isCardDone) 1 else 0)
        parcel.writeString(label)
        parcel.writeString(collapsedLabel)
        parcel.writeString(expandedLabel)
        // image is declared non-null, so a real string is always written here, and the !! in
        // createFromParcel relies on that.
        parcel.writeString(image)
        parcel.writeString(cardUserStatus)
        parcel.writeString(cardType)
    }

    companion object CREATOR : Parcelable.Creator<CardInfo> {
        override fun createFromParcel(parcel: Parcel): CardInfo {
            // The values are read by position in the order writeToParcel used; changing one order
            // without the other assigns values to the wrong fields.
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
