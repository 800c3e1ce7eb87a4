package com.dallenia.food.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json

/** One permission of a food (its name is shown on the food card); Food parcels each one inline. */
@Keep
data class FoodPermission(@Json(name = "name") val name: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(name)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<FoodPermission> {
        override fun createFromParcel(parcel: Parcel) = FoodPermission(parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<FoodPermission>(size)
    }
}
