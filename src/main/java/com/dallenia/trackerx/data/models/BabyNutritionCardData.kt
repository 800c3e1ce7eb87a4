/*
 * Card carrying a nullable NutritionCardInfo payload. Moshi maps it through
 * BabyNutritionCardDataJsonAdapter, and the base class parcels it, with createFromParcel reading
 * the output back in the same order.
 */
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
            // The marker int is consumed first, so readFromParcel starts at the card fields that
            // follow it.
            return BabyNutritionCardData().apply { readFromParcel(source) }
        }

        override fun newArray(size: Int): Array<BabyNutritionCardData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The base writes the marker int that createFromParcel consumes and then the card fields,
     * which createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
    }
}
