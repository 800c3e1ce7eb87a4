/*
 * Describes one filter option with a min/max range, a chosen sub-range and two selection flags,
 * and moves it through a Parcel. @Keep stops code shrinking from removing or renaming the class.
 * When built in code, the selected range defaults to the full minMin/maxMin range.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterEntity(
    val key: String? = null,
    val label: String? = null,
    val minMin: String? = null,
    val maxMin: String? = null,
    // The selected range defaults to the full range
    var selectedMinValue: String? = minMin,
    var selectedMaxValue: String? = maxMin,
    var isSeekBarSelected: Boolean= false,
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * All values are passed by position, so the selected bounds come from the parcel and not from
     * the minMin/maxMin defaults. A null selected bound stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(minMin)
        parcel.writeString(maxMin)
        parcel.writeString(selectedMinValue)
        parcel.writeString(selectedMaxValue)
        // The Booleans are written as 1 or 0, and the constructor maps them back with readInt() !=
        // 0.
        parcel.writeInt(if (isSeekBarSelected) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterEntity> {
        override fun createFromParcel(parcel: Parcel): FilterEntity {
            return FilterEntity(parcel)
        }

        override fun newArray(size: Int): Array<FilterEntity?> {
            return arrayOfNulls(size)
        }
    }
}
