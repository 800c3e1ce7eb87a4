/*
 * Card data whose payload is a CheckListItem. It can be read from JSON and passed through a
 * Parcel, but only a presence marker goes into the Parcel.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.checklist.data.dtos.CheckListItem

@Keep
@JsonClass(generateAdapter = true)
class PopularChecklistCardData : BaseCardData<CheckListItem>(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the marker 1 is written and no field values. createFromParcel therefore returns a
        // new instance with default fields, and it returns null only when the marker is 0.
        parcel.writeInt(1)
    }

    class PopularChecklistCardDataCreator : Parcelable.Creator<PopularChecklistCardData?> {
        override fun createFromParcel(parcel: Parcel): PopularChecklistCardData? {
            return if (parcel.readInt() == 0) {
                null
            } else PopularChecklistCardData()
        }

        override fun newArray(size: Int): Array<PopularChecklistCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularChecklistCardData?> = PopularChecklistCardDataCreator()
    }
}
