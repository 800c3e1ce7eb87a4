/*
 * Carries a notification title and description through Android parcels: writeToParcel writes the
 * two strings, and CREATOR rebuilds the object from them in the same order.
 */
package com.dallenia.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LocalNotificationData(
    val notificationTitle: String,
    val notificationDescription: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalNotificationData> = object : Parcelable.Creator<LocalNotificationData> {
            // Reads in the order writeToParcel wrote, title first and then description. A null
            // string read from the parcel throws at the !! check.
            override fun createFromParcel(source: Parcel): LocalNotificationData = LocalNotificationData(
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<LocalNotificationData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(notificationTitle)
        writeString(notificationDescription)
    }
}
