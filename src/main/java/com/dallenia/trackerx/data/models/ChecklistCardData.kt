package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.checklist.data.models.CheckListItem

@JsonClass(generateAdapter = true)
@Keep
class ChecklistCardData : BaseCardData<List<CheckListItem>>() {

    /**
     * Writes the base implementation's marker int and card fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    class ParcelCreator : Parcelable.Creator<ChecklistCardData> {
        override fun createFromParcel(`in`: Parcel): ChecklistCardData {
            // Consumes the marker int, then the card fields, to keep the parcel position aligned.
            `in`.readInt()
            return ChecklistCardData().apply { readFromParcel(`in`) }
        }

        override fun newArray(size: Int): Array<ChecklistCardData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChecklistCardData> = ParcelCreator()
    }
}
