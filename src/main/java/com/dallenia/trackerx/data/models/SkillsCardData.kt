/*
 * A card type whose Parcel form is a single placeholder int. writeToParcel writes 1, and the
 * creator reads that int back and returns a new, empty instance. As a result, no data held by the
 * sent object comes through the Parcel.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class SkillsCardData : BaseCardData<List<DevelopmentSkillsCardItemData>?>() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkillsCardData> = SkillsCardDataCreator()
    }

    class SkillsCardDataCreator : Parcelable.Creator<SkillsCardData> {
        override fun createFromParcel(parcel: Parcel): SkillsCardData {
            // Consumes the int written by writeToParcel; its value is ignored.
            parcel.readInt()
            return SkillsCardData()
        }

        override fun newArray(size: Int): Array<SkillsCardData?> {
            return arrayOfNulls(size)
        }
    }
}
