package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.checklist.data.models.CheckListItem

@Keep
@JsonClass(generateAdapter = true)
class PopularChecklistCardData : BaseCardData<CheckListItem>(){
    /**
     * The base writes a marker int and the card's fields. createFromParcel reads the marker and
     * fills a fresh instance with the fields.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        super.writeToParcel(parcel, i)
    }

    companion object CREATOR : Parcelable.Creator<PopularChecklistCardData> {
        override fun createFromParcel(parcel: Parcel): PopularChecklistCardData {
            parcel.readInt()
            return PopularChecklistCardData().apply { readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<PopularChecklistCardData?> {
            return arrayOfNulls(size)
        }
    }
}
