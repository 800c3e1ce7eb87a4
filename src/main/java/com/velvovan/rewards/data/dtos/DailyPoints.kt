/*
 * Describes a daily check-in state: today's number, whether points were just earned, a message, a
 * list of CheckingPoints entries and a list of rule strings, read from snake_case JSON keys named
 * through @Json. It is also Parcelable, so writeToParcel and CREATOR must agree on this order:
 * int, boolean as int, string, list count followed by each entry, then the string list.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DailyPoints(
    @Json(name = "today") val today: Int,
    @Json(name = "just_earned") val justEarned: Boolean,
    @Json(name = "checkin_message") val checkInMessage: String,
    @Json(name = "checkin_points") val checkInPoints: List<CheckingPoints>,
    @Json(name = "rules") val rules: List<String>
) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<DailyPoints> {
            // The boolean is read back as true for any nonzero int, and writeToParcel writes only
            // 1 or 0.
            override fun createFromParcel(source: Parcel) = DailyPoints(
                source.readInt(),
                source.readInt() != 0,
                source.readString()!!,
                mutableListOf<CheckingPoints>().apply {
                    // The count written first drives how many entries are read, and each entry is
                    // read inline with no null marker. A count of 3 reads three points-label-day
                    // groups.
                    repeat(source.readInt()) {
                        add(CheckingPoints.CREATOR.createFromParcel(source))
                    }
                },
                source.createStringArrayList()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<DailyPoints?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(today)
        dest.writeInt(if (justEarned) 1 else 0)
        dest.writeString(checkInMessage)
        // The size must precede the entries because CREATOR reads the count before it loops over
        // the entries.
        dest.writeInt(checkInPoints.size)
        checkInPoints.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeStringList(rules)
    }
}
