/*
 * Wraps one nullable category name, filled from the JSON key "name" and passed between Android
 * components as a Parcelable holding a single string.
 */
package com.dallenia.articles.data.business_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Category(
        @Json(name = "name") val name: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Rebuilds the object by reading the one string that writeToParcel writes, so a null name
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
