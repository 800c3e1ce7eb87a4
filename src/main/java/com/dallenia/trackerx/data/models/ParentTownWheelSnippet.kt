/*
 * Holds one entry of the Parent Town wheel data. Moshi maps the JSON keys through the @Json names;
 * date has no such name, so its key is "date". Parcelable support is written by hand.
 * writeToParcel and ParcelCreator.createFromParcel must handle the eleven fields in the same order
 * and with the same types, because a Parcel is read back by position.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * ParentTownWheelSnippet
 *
 * This class contains information about snippets needed to display Parent Town Wheel
 */
@JsonClass(generateAdapter = true)
@Keep
data class ParentTownWheelSnippet(
    @Json(name = "snippets")
    var snippets: String? = null,

    @Json(name = "height")
    var height: String? = null,

    @Json(name = "weight")
    var weight: String? = null,

    @Json(name = "image_url")
    var imageUrl: String? = null,

    @Json(name = "days")
    var daysCount: String? = null,

    @Json(name = "visible_age1")
    var visibleAge1: String? = null,

    @Json(name = "visible_age2")
    var visibleAge2: String = "",

    @Json(name = "hc")
    var headCircumference: String = "",

    @Json(name = "week")
    var week: Int = 0,

    var date: String? = null,

    @Json(name = "month")
    var month: Int = 0
):Parcelable {
    /**
     * Zero signals that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This write order must match the read order in createFromParcel; changing only one side
        // shifts every later value.
        parcel.writeString(snippets)
        parcel.writeString(height)
        parcel.writeString(weight)
        parcel.writeString(imageUrl)
        parcel.writeString(daysCount)
        parcel.writeString(visibleAge1)
        parcel.writeString(visibleAge2)
        parcel.writeString(headCircumference)
        parcel.writeInt(week)
        parcel.writeString(date)
        parcel.writeInt(month)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownWheelSnippet> = ParcelCreator()
    }

    /**
     * Parcel creator
     *
     * For parcelable implementation
     */
    class ParcelCreator : Parcelable.Creator<ParentTownWheelSnippet> {
        override fun createFromParcel(parcel: Parcel): ParentTownWheelSnippet {
            // Kotlin evaluates arguments left to right, so each read consumes the next value in
            // the order writeToParcel wrote it.
            return ParentTownWheelSnippet(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<ParentTownWheelSnippet?> {
            // The array starts with every entry null, for the framework to fill in.
            return arrayOfNulls(size)
        }
    }
}
