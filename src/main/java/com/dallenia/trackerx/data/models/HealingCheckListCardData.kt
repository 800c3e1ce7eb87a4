/*
 * Holds a checklist card whose content type is ChecklistData, with Parcelable support that writes
 * and reads back only a single int.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class HealingCheckListCardData : BaseCardData<ChecklistData>() {
    class HealingCheckListCardDataCreator : Parcelable.Creator<HealingCheckListCardData> {
        override fun createFromParcel(source: Parcel): HealingCheckListCardData {
            // Consumes the int that writeToParcel wrote and returns a new default instance, so no
            // card fields come through the parcel.
            source.readInt()
            return HealingCheckListCardData()
        }

        override fun newArray(size: Int): Array<HealingCheckListCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealingCheckListCardData> =
            HealingCheckListCardDataCreator()
    }

}
