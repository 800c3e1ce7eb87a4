package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BabyNutritionCardData : BaseCardData<NutritionCardInfo>(), Parcelable {
    /**
     * The base card writes a presence marker and then every field of the card.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BabyNutritionCardData?> = BabyNutritionCardDataParcelCreator()
    }

    class BabyNutritionCardDataParcelCreator : Parcelable.Creator<BabyNutritionCardData?> {
        override fun createFromParcel(parcel: Parcel): BabyNutritionCardData? {
            var babyNutriCardData: BabyNutritionCardData? = null
            // A zero marker restores null. Otherwise a new card filled with the fields that follow
            // the marker is returned.
            if (parcel.readInt() != 0) {
                babyNutriCardData = BabyNutritionCardData()
                babyNutriCardData.readFromParcel(parcel)
            }
            return babyNutriCardData
        }

        override fun newArray(size: Int): Array<BabyNutritionCardData?> {
            return arrayOfNulls(size)
        }
    }
}
