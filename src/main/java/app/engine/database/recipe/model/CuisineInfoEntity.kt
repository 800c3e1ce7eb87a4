/*
 * Carries cuisine summary data through a Parcel as a Long id followed by five nullable strings.
 * The constructor mirrors the write order exactly. That order differs from CuisineEntity, since
 * thumbImage comes before label and key, and there is no type field.
 */
package app.engine.database.recipe.model

import android.os.Parcel
import android.os.Parcelable

data class CuisineInfoEntity(
    val _id: Long,
    var thumbImage: String?,
    var label: String?,
    var key: String?,
    var coverImage: String?,
    var totalCount: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Any change to this order must be made in the Parcel constructor as well.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(thumbImage)
        parcel.writeString(label)
        parcel.writeString(key)
        parcel.writeString(coverImage)
        parcel.writeString(totalCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CuisineInfoEntity> {
        override fun createFromParcel(parcel: Parcel): CuisineInfoEntity {
            return CuisineInfoEntity(parcel)
        }

        override fun newArray(size: Int): Array<CuisineInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
