package com.dallenia.food.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * One permission of a food (its name is shown on the food card); Food parcels each one inline.
 * badge is the drawable FoodMapper picks from permission.
 */
@Keep
data class FoodPermission(
    @Json(name = "name") val name: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "permission") val permission: String? = null,
    @Json(name = "description") val description: String? = null,
    var badge: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(permission)
        parcel.writeString(description)
        parcel.writeInt(badge)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FoodPermission> {
        override fun createFromParcel(parcel: Parcel) = FoodPermission(
            parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<FoodPermission>(size)
    }
}
