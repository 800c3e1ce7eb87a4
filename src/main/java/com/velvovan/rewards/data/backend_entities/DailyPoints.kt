/*
 * Holds a daily check-in status: today's value, whether points were just earned, a message, the
 * CheckingPoints entries and rule strings. Moshi parses it through a generated adapter and Android
 * passes it as a Parcelable. The parcel layout is positional, so writeToParcel and ParcelCreator
 * must keep the same field order.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(
    generateAdapter = true
)
data class DailyPoints(
    val today: Int,
    val just_earned: Boolean,
    val checkin_message: String,
    val checkin_points: List<CheckingPoints>,
    val rules: List<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(today)
        // The Boolean travels as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt((if (just_earned) 1 else 0))
        dest.writeString(checkin_message)
        // The count is written first so the reader knows how many entries follow; each entry is
        // written inline through its own writeToParcel.
        dest.writeInt(checkin_points.size)
        checkin_points.forEach {
            it.writeToParcel(dest, 0)
        }
        dest.writeStringList(rules)
    }

    class ParcelCreator : Parcelable.Creator<DailyPoints> {
        override fun createFromParcel(source: Parcel): DailyPoints {
            val today = source.readInt()
            val justEarned = source.readInt() != 0
            val checkinMessage = source.readString()!!
            val checkingPointCount = source.readInt()
            val checkinPointList = ArrayList<CheckingPoints>(checkingPointCount)

            // A count of 3 reads three CheckingPoints in turn through their CREATOR; a count of 0
            // yields an empty list.
            for (i in 0 until checkingPointCount){
                checkinPointList.add(CheckingPoints.CREATOR.createFromParcel(source))
            }

            // The rule list is read last, matching writeStringList as the final write.
            val rules = source.createStringArrayList()!!

            return DailyPoints(
                today,
                justEarned,
                checkinMessage,
                checkinPointList,
                rules
            )
        }

        override fun newArray(size: Int): Array<DailyPoints?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DailyPoints> = ParcelCreator()
    }
}
