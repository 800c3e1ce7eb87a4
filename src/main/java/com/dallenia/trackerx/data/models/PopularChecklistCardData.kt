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
     * Only a marker int is written. createFromParcel reads it and returns a fresh instance, so no
     * field values cross the parcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PopularChecklistCardData> {
        override fun createFromParcel(parcel: Parcel): PopularChecklistCardData {
            parcel.readInt()
            return PopularChecklistCardData()
        }

        override fun newArray(size: Int): Array<PopularChecklistCardData?> {
            return arrayOfNulls(size)
        }
    }
}
