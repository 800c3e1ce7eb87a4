/*
 * Holds the seven optional strings of a stop-data-sharing prompt, read from JSON through a
 * Moshi-generated adapter and passed between Android components as a Parcelable. Every property
 * defaults to null, so any subset of JSON keys may be missing. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, because a Parcel carries
 * values by position, not by name.
 */
package com.fenrero.datasharing.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StopDataSharing(
    @Json(name = "icon") var icon: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "primary_text") var primaryText: String? = null,
    @Json(name = "secondary_text") var secondaryText: String? = null,
    @Json(name = "secondary_icon") var secondaryIcon: String? = null,
    @Json(name = "postive_action_text") var positiveActionText: String? = null,
    @Json(name = "negative_action_text") var negativeActionText: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order, which is the order createFromParcel reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(primaryText)
        parcel.writeString(secondaryText)
        parcel.writeString(secondaryIcon)
        parcel.writeString(positiveActionText)
        parcel.writeString(negativeActionText)
    }

    /**
     * Zero means no flag is set, such as the one for a contained file descriptor, and none of
     * these fields is one.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "StopDataSharing(icon=$icon, title=$title, primaryText=$primaryText, secondaryText=$secondaryText, secondaryIcon=$secondaryIcon, positiveActionText=$positiveActionText, negativeActionText=$negativeActionText)"
    }

    companion object CREATOR : Parcelable.Creator<StopDataSharing> {
        override fun createFromParcel(parcel: Parcel): StopDataSharing {
            // Each readString fills the next constructor argument, from icon to
            // negativeActionText, and a null written by writeString reads back as null.
            return StopDataSharing(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * The slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<StopDataSharing?> {
            return arrayOfNulls(size)
        }
    }

}
