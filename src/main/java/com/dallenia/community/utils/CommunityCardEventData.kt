/*
 * Carries the identifiers of a community card event so it can be passed between Android components
 * in a Parcel and turned into or read from JSON by the Moshi adapter. writeToParcel and CREATOR
 * must handle the eight fields in the same order, because a Parcel holds values by position, not
 * by name.
 */
package com.dallenia.community.utils

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CommunityCardEventData(
    var cardType: String = "",
    var cardId: String = "",
    var screenType: String? = null,
    var groupId: String? = null,
    var groupName: String? = null,
    var userId: String? = null,
    var reportSelectionType: String? = null,
    var replyId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * The write order here must match the read order in createFromParcel; adding, removing or
     * reordering a field in only one place would shift every later value into the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardType)
        dest.writeString(cardId)
        dest.writeString(screenType)
        dest.writeString(groupId)
        dest.writeString(groupName)
        dest.writeString(userId)
        dest.writeString(reportSelectionType)
        dest.writeString(replyId)
    }

    companion object CREATOR : Parcelable.Creator<CommunityCardEventData> {
        override fun createFromParcel(parcel: Parcel): CommunityCardEventData {
            // The first two reads use !! because writeToParcel always writes non-null cardType and
            // cardId; a parcel holding null in either slot throws NullPointerException here.
            return CommunityCardEventData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcelable arrays start filled with nulls, so the element type is nullable.
         */
        override fun newArray(size: Int): Array<CommunityCardEventData?> {
            return arrayOfNulls(size)
        }
    }
}
