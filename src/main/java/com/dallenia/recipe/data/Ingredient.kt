/*
 * Ingredient is parceled as two strings, label then image, and CREATOR reads them back in that
 * order.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

/** One ingredient of a recipe: its text and, for some, a picture. */
@Keep
data class Ingredient(
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "image")
    val image: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(label)
        writeString(image)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ingredient> = object : Parcelable.Creator<Ingredient> {
            // Left-to-right argument evaluation keeps the reads in write order.
            override fun createFromParcel(source: Parcel): Ingredient = Ingredient(source.readString(), source.readString())

            override fun newArray(size: Int): Array<Ingredient?> = arrayOfNulls(size)
        }
    }
}
