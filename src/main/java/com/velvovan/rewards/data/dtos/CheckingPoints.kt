/*
 * Holds one check-in reward entry (points text, label, day number) that Moshi reads from JSON
 * through a generated adapter and that Android can pass between components as a Parcelable. The
 * parcel layout is points, label, then day, and CREATOR must read the fields back in exactly that
 * order.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckingPoints(
    val points: String,
    val label: String,
    val day: Int
) : Parcelable {
    companion object {
        @Suppress("unused") @JvmField val CREATOR = object : Parcelable.Creator<CheckingPoints> {
            // The !! calls throw a NullPointerException if the parcel holds a null string where
            // points or label is expected, because both properties are non-null.
            override fun createFromParcel(source: Parcel) = CheckingPoints(
                source.readString()!!,
                source.readString()!!,
                source.readInt()
            )
            override fun newArray(size: Int) = arrayOfNulls<CheckingPoints?>(size)
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(points)
        dest.writeString(label)
        dest.writeInt(day)
    }
}
