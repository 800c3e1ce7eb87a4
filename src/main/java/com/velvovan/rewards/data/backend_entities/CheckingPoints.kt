/*
 * Holds one check-in reward entry, with points text, label and day number, which Moshi parses
 * through a generated adapter and Android passes in a Parcel. The parcel is positional:
 * writeToParcel writes points, label, then day, and ParcelCreator must read them back in that
 * order.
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
data class CheckingPoints(
    val points: String,
    val label: String,
    val day: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(points)
        dest.writeString(label)
        dest.writeInt(day)
    }

    class ParcelCreator : Parcelable.Creator<CheckingPoints> {
        /**
         * readString()!! throws if a null string is read, since the constructor accepts only
         * non-null text.
         */
        override fun createFromParcel(source: Parcel): CheckingPoints = CheckingPoints(
            source.readString()!!,
            source.readString()!!,
            source.readInt()
        )

        override fun newArray(size: Int): Array<CheckingPoints?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckingPoints> = ParcelCreator()
    }
}
