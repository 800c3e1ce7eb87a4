/*
 * Holds a snippet card's stage number, visible week, duration type and duration value. Moshi's
 * generated adapter reads them from snake_case keys, and they are written to and restored from a
 * Parcel in one fixed field order.
 */
package com.dallenia.checklist.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SnippetCard(
    @Json(name = "user_stage_number") var userStageNumber: Int = 0,
    @Json(name = "visible_week") var visibleWeek: String? = null,
    @Json(name = "duration_type") var durationType: String? = "",
    @Json(name = "duration_value") var durationValue: Int? = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(userStageNumber)
        writeString(visibleWeek)
        writeString(durationType)
        // A 0/1 presence flag precedes the nullable value
        val value = durationValue
        if (value == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(value)
        }
    }

    class SnippetCardCreator : Parcelable.Creator<SnippetCard> {
        /**
         * Kotlin evaluates these arguments left to right, so the reads follow the write order. For
         * durationValue the flag is read first and a second int only when the flag is nonzero: for
         * example, null writes a single 0, while 7 writes 1 then 7.
         */
        override fun createFromParcel(parcel: Parcel): SnippetCard = SnippetCard(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<SnippetCard?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = SnippetCardCreator()
    }
}
