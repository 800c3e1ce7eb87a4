/*
 * Holds a nutrition card's label, two background colours, description and list of
 * NutritionProperty, and lets the object be carried in an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must use the same fields in the same order: four strings, a presence
 * flag for the list, then the list's size and each item.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class NutritionCardInfo(
    @Json(name = "label")
    var label: String? = null,
    @Json(name = "background_color_1")
    var backgroundColor1: String? = null,
    @Json(name = "background_color_2")
    var backgroundColor2: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "properties")
    var properties: List<NutritionProperty>? = null
):Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(backgroundColor1)
        parcel.writeString(backgroundColor2)
        parcel.writeString(description)
        // A null list is written as flag 0 and is read back as null. An empty list is written as 1
        // followed by size 0 and is read back as an empty ArrayList.
        if (properties == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(properties?.size ?: 0)
            // Items are written inline without any class name, so reading depends on calling
            // NutritionProperty.createFromParcel for each item.
            properties?.forEach { it.writeToParcel(parcel, 0) }
        }
    }

    companion object CREATOR : Parcelable.Creator<NutritionCardInfo> {
        override fun createFromParcel(parcel: Parcel): NutritionCardInfo {
            val label = parcel.readString()
            val backgroundColor1 = parcel.readString()
            val backgroundColor2 = parcel.readString()
            val description = parcel.readString()
            var properties: ArrayList<NutritionProperty>? = null
            if (parcel.readInt() != 0) {
                properties = ArrayList<NutritionProperty>().apply {
                    repeat(parcel.readInt()) {
                        add(NutritionProperty.createFromParcel(parcel))
                    }
                }
            }
            return NutritionCardInfo(label, backgroundColor1, backgroundColor2, description, properties)
        }

        override fun newArray(size: Int): Array<NutritionCardInfo?> {
            return arrayOfNulls(size)
        }
    }
}
