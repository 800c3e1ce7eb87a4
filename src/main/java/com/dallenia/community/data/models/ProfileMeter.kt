/*
 * Holds a completion count and a list of ProfileInCompleteDataItem entries, read from JSON and
 * passed between Android components as a Parcelable. In the parcel, each field is preceded by an
 * int flag, 1 when present and 0 when null, so a null completed stays null instead of turning into
 * its default of 0.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProfileMeter(
    @Json(name = "completed")
    var completed: Int? = 0,
    @Json(name = "incomplete_data")
    var incompleteData: List<ProfileInCompleteDataItem>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        // With completed = 40 and two list items, the parcel receives the ints 1, 40, 1, 2 and
        // then six strings. If both fields are null, it receives only 0, 0.
        if (completed != null) {
            writeInt(1)
            writeInt(completed ?: 0)
        } else {
            writeInt(0)
        }
        if (incompleteData != null) {
            writeInt(1)
            writeInt(incompleteData?.size ?: 0)
            incompleteData?.forEach {
                // Each item writes only its three strings with no separator or flag, which is why
                // the reader relies on the size written just before.
                it.writeToParcel(parcel, 0)
            }
        } else {
            writeInt(0)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProfileMeter> {
        override fun createFromParcel(parcel: Parcel): ProfileMeter = with(parcel) {
            var num: Int? = null
            val numValue = readInt()
            if (numValue != 0) {
                num = readInt()
            }
            var dataList: MutableList<ProfileInCompleteDataItem>? = null
            val dataListValue = readInt()
            if (dataListValue != 0) {
                dataList = mutableListOf()
                var listSize = readInt()
                // Counts down the stored size, reading one three-string item on each pass. A
                // stored size of 0 gives an empty list, unlike the 0 flag, which leaves the list
                // null.
                while (listSize != 0) {
                    dataList.add(ProfileInCompleteDataItem.createFromParcel(parcel))
                    listSize--
                }
            }
            ProfileMeter(num, dataList)
        }

        override fun newArray(size: Int): Array<ProfileMeter?> = arrayOfNulls(size)
    }
}
