/*
 * Declares a card whose content is a list of Food entries, built by Moshi's generated adapter and
 * parcelled through the CREATOR.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.food.data.models.Food

@JsonClass(generateAdapter = true)
@Keep
class FoodCardData : BaseCardData<List<Food>>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only the int 1, which createFromParcel reads and discards before returning a new,
        // empty card.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FoodCardData> = FoodCardDataCreator()
    }

    class FoodCardDataCreator : Parcelable.Creator<FoodCardData> {
        override fun createFromParcel(parcel: Parcel): FoodCardData {
            parcel.readInt()
            return FoodCardData()
        }

        override fun newArray(size: Int): Array<FoodCardData?> = arrayOfNulls(size)
    }
}
