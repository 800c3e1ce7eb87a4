/*
 * Filters is read from JSON by Moshi and parceled by hand: writeToParcel flattens the label, key,
 * type and every FilterData value into the parcel, and createFromParcel reads them back in the
 * very same order.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * One recipe filter of the landing page or a cuisine listing: its label, key and type and the
 * values to pick from (stored as RecipeFiltersEntity).
 */
data class Filters(
    @Json(name = "label") var label: String? = null,
    @Json(name = "key") var key: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "data") var data: List<FilterData>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(key)
        parcel.writeString(type)
        // The size goes first, -1 standing for a null list, so null and empty survive apart: null
        // writes -1 and reads back null, an empty list writes 0 and reads back empty.
        parcel.writeInt(data?.size ?: -1)
        data?.forEach {
            parcel.writeString(it.key); parcel.writeString(it.label)
            parcel.writeString(it.minMin); parcel.writeString(it.maxMin)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Filters> {
        override fun createFromParcel(parcel: Parcel): Filters {
            val label = parcel.readString()
            val key = parcel.readString()
            val type = parcel.readString()
            val size = parcel.readInt()
            val data = if (size < 0) null else List(size) {
                // Arguments are evaluated left to right, so the four reads match the key, label,
                // minMin, maxMin write order.
                FilterData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
            }
            return Filters(label, key, type, data)
        }

        override fun newArray(size: Int): Array<Filters?> = arrayOfNulls(size)
    }
}
