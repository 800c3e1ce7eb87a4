/*
 * Holds a nutrition card's label, two background colour strings, a description and an optional
 * list of NutritionProperty entries. It moves as JSON through NutritionCardInfoJsonAdapter and
 * between Android components as a Parcelable. writeToParcel and NutritionCardInfoCreator must read
 * and write the same fields in the same order. Each list element is parcelled by NutritionProperty
 * itself, so a change to that class's layout also changes this one's.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class NutritionCardInfo(
    @Json(name = "label") var label: String? = null,
    @Json(name = "background_color_1") var backgroundColor1: String? = null,
    @Json(name = "background_color_2") var backgroundColor2: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "properties") var properties: List<NutritionProperty>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the exact order that createFromParcel reads them. writeString accepts
     * null, so null strings come back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(backgroundColor1)
        parcel.writeString(backgroundColor2)
        parcel.writeString(description)
        val properties = this.properties
        // A leading 0/1 flag marks whether the list is present
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            // For example, a list of two properties writes 1, then 2, then three strings for each
            // property. An empty list writes 1 and 0, so it comes back as an empty list rather
            // than null.
            parcel.writeInt(1)
            parcel.writeInt(properties.size)
            for (property in properties) {
                property.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NutritionCardInfo> = NutritionCardInfoCreator()
    }

    class NutritionCardInfoCreator : Parcelable.Creator<NutritionCardInfo> {
        override fun createFromParcel(parcel: Parcel): NutritionCardInfo {
            val label = parcel.readString()
            val backgroundColor1 = parcel.readString()
            val backgroundColor2 = parcel.readString()
            val description = parcel.readString()
            val properties: ArrayList<NutritionProperty>?
            if (parcel.readInt() == 0) {
                properties = null
            } else {
                val size = parcel.readInt()
                properties = ArrayList(size)
                for (i in 0 until size) {
                    // Each element is read with NutritionProperty's own creator, in the order
                    // writeToParcel wrote them.
                    properties.add(NutritionProperty.CREATOR.createFromParcel(parcel))
                }
            }
            return NutritionCardInfo(
                label,
                backgroundColor1,
                backgroundColor2,
                description,
                properties
            )
        }

        override fun newArray(size: Int): Array<NutritionCardInfo?> {
            return arrayOfNulls(size)
        }
    }

}
