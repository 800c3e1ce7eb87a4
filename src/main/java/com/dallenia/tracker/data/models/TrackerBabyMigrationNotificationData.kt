/*
 * Immutable notification payload with a required title and description, parcelled as two strings
 * in a fixed order.
 */
package com.dallenia.tracker.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TrackerBabyMigrationNotificationData(
    val notificationTitle: String,
    val notificationDescription: String
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<TrackerBabyMigrationNotificationData> {
        /**
         * Reads the title and then the description, matching the order in which writeToParcel
         * writes them; a null string from the parcel makes !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): TrackerBabyMigrationNotificationData {
            return TrackerBabyMigrationNotificationData(
                notificationTitle = parcel.readString()!!,
                notificationDescription = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TrackerBabyMigrationNotificationData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A value of 0 declares no special objects, such as file descriptors, in the parcelled
     * contents.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(notificationTitle)
        out.writeString(notificationDescription)
    }
}
