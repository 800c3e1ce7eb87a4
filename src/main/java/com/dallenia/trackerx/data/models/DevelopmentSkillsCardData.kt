/*
 * Declares a card whose content is a list of DevelopmentSkillsCardItemData.
 * DevelopmentSkillsCardDataJsonAdapter fills it from JSON, and it is passed between components as
 * a Parcelable through the CREATOR below.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class DevelopmentSkillsCardData : BaseCardData<List<DevelopmentSkillsCardItemData>>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only a single int is written, so none of the card's properties travel through the
        // parcel; createFromParcel discards it and returns a new, empty card.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DevelopmentSkillsCardData> = DevelopmentSkillsCardDataCreator()
    }

    class DevelopmentSkillsCardDataCreator : Parcelable.Creator<DevelopmentSkillsCardData> {
        override fun createFromParcel(parcel: Parcel): DevelopmentSkillsCardData {
            parcel.readInt()
            return DevelopmentSkillsCardData()
        }

        override fun newArray(size: Int): Array<DevelopmentSkillsCardData?> = arrayOfNulls(size)
    }
}
