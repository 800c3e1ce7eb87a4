package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BabyNutritionCardData : BaseCardData<NutritionCardInfo>(), Parcelable {
    /**
     * Writes just a presence marker. No field of the card crosses the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyNutritionCardData?> = BabyNutritionCardDataParcelCreator()
    }

    class BabyNutritionCardDataParcelCreator : Parcelable.Creator<BabyNutritionCardData?> {
        override fun createFromParcel(parcel: Parcel): BabyNutritionCardData? {
            var babyNutriCardData: BabyNutritionCardData? = null
            // A zero marker restores null. Otherwise a new card with constructor defaults is
            // returned.
            if (parcel.readInt() != 0) {
                babyNutriCardData = BabyNutritionCardData()
            }
            return babyNutriCardData
        }

        override fun newArray(size: Int): Array<BabyNutritionCardData?> {
            return arrayOfNulls(size)
        }
    }
}
