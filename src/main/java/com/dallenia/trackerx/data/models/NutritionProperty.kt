/*
 * A single nutrition property with icon, title and sub-title strings, all nullable and defaulting
 * to null. It is a Parcelable, stored by NutritionCardInfo as list elements, and read and written
 * as JSON by NutritionPropertyJsonAdapter.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NutritionProperty(
    @Json(name = "icon") var icon: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "sub_title") var subTitle: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The three strings are written in constructor order, and the creator reads them back
     * positionally in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionProperty> = NutritionPropertyCreator()
    }

    class NutritionPropertyCreator : Parcelable.Creator<NutritionProperty> {
        override fun createFromParcel(parcel: Parcel): NutritionProperty {
            return NutritionProperty(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NutritionProperty?> {
            return arrayOfNulls(size)
        }
    }

}
