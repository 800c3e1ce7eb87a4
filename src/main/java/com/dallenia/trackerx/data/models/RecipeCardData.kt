/*
 * Card data typed to a list of Recipes, built on BaseCardData. Its parcel form holds only a single
 * int, so a parceled instance comes back as a fresh no-arg instance.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.recipe.data.Recipes

@Keep
@JsonClass(generateAdapter = true)
class RecipeCardData: BaseCardData<List<Recipes>>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<RecipeCardData> {
        override fun createFromParcel(parcel: Parcel): RecipeCardData {
            // Consumes the one int that writeToParcel wrote, so the parcel's position stays in
            // step.
            parcel.readInt()

            return  RecipeCardData()
        }

        override fun newArray(size: Int): Array<RecipeCardData?> {
            return arrayOfNulls(size)
        }
    }
}
