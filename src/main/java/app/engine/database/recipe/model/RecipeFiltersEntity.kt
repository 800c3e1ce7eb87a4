/*
 * Parcels a recipe filter group (row id, label, key, type and an optional list of FilterEntity
 * records) and rebuilds it by reading in the same order. The nested list is written as a flag,
 * then a count, then the items. Each item's bytes come from FilterEntity's own parcel code, so
 * that layout must stay in step with this one.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class RecipeFiltersEntity(
    var _id: Long,
    var label: String,
    val key: String?,
    val type: String?,
    val filterData: List<FilterEntity>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(label)
        parcel.writeString(key)
        parcel.writeString(type)
        // Presence flag (0 = null, 1 = present) followed by size and items
        if (filterData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes 1 then 0 and reads back as an empty list rather than null.
            parcel.writeInt(filterData.size)
            for (filter in filterData) {
                filter.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipeFiltersEntity> {
        override fun createFromParcel(parcel: Parcel): RecipeFiltersEntity {
            val rowId = parcel.readLong()
            val label = parcel.readString()
            val key = parcel.readString()
            val type = parcel.readString()
            val filterData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<FilterEntity>(size)
                for (index in 0 until size) {
                    list.add(FilterEntity.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // label is a non-null String, so the writer never stores a null there; the !! narrows
            // readString's nullable return to the constructor's type.
            return RecipeFiltersEntity(rowId, label!!, key, type, filterData)
        }

        override fun newArray(size: Int): Array<RecipeFiltersEntity?> {
            return arrayOfNulls(size)
        }
    }
}
