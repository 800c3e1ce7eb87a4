/*
 * Holds one recipe step as three optional strings, read from the JSON keys step_number, image and
 * description, and makes it Parcelable by hand.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Step(
    @Json(name = "step_number")
    val stepNumber: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "description")
    val description: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The parcel holds the three strings by position. createFromParcel reads them back in the same
     * order, so reordering either side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(stepNumber)
        writeString(image)
        writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Step> = object : Parcelable.Creator<Step> {
            override fun createFromParcel(source: Parcel): Step = Step(
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
        }
    }
}
