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
     * Writes only one int and skips the base implementation, so card fields are not parcelled.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<ChecklistCardData> {
        override fun createFromParcel(`in`: Parcel): ChecklistCardData {
            // Consumes that int to keep the parcel position aligned.
            `in`.readInt()
            return ChecklistCardData()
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
