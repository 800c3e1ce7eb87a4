package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class BabyNutritionCardData : BaseCardData<NutritionCardInfo?>() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyNutritionCardData> = Creator()
    }

    class Creator : Parcelable.Creator<BabyNutritionCardData> {
        override fun createFromParcel(source: Parcel): BabyNutritionCardData {
            source.readInt()
            return BabyNutritionCardData()
        }

        override fun newArray(size: Int): Array<BabyNutritionCardData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Writes only the marker int that createFromParcel consumes. No card fields are parceled, so
     * they come back at constructor defaults.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
