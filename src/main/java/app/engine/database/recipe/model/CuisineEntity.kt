/*
 * Carries a cuisine record as a Long id followed by six nullable strings and moves it through a
 * Parcel. The Parcel constructor reads the values in the same order writeToParcel writes them.
 * CREATOR lets Android rebuild single objects or arrays.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class CuisineEntity(
    var _id: Long,
    val key: String?,
    val type: String?,
    val label: String?,
    val coverImage: String?,
    val thumbImage: String?,
    val totalCount: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The write order here fixes the format. Moving or adding a field without the matching change
     * in the constructor makes the strings land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(key)
        parcel.writeString(type)
        parcel.writeString(label)
        parcel.writeString(coverImage)
        parcel.writeString(thumbImage)
        parcel.writeString(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CuisineEntity> {
        override fun createFromParcel(parcel: Parcel): CuisineEntity {
            return CuisineEntity(parcel)
        }

        override fun newArray(size: Int): Array<CuisineEntity?> {
            return arrayOfNulls(size)
        }
    }
}
