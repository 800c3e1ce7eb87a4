/*
 * Describes a category read from JSON, plus a mutable isSelected flag that defaults to false when
 * not passed to the constructor. The flag is parcelled along with the other fields, so a selection
 * is kept across a Parcel round trip.
 */
package com.dallenia.activities.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Since isSelected is a constructor property of a data class, it is part of equals and hashCode,
 * so toggling it changes both.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CategoryEntity(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "key")
    val key: String?,
    @Json(name = "name")
    val name: String?,
    var isSelected: Boolean = false
) : Parcelable {

    // The nullable id is written with a leading presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        parcel.writeString(key)
        parcel.writeString(name)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryEntity> {
            override fun createFromParcel(parcel: Parcel): CategoryEntity {
                // The reads follow the write order: id's flag and value, then image, key and name,
                // then the selection int.
                return CategoryEntity(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CategoryEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
