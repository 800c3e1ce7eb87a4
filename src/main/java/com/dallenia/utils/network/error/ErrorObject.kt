/*
 * Error payload with a numeric code and a description, read from JSON by its generated Moshi
 * adapter and passed between Android components as a Parcelable.
 */
package com.dallenia.utils.network.error

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ErrorObject(
    @Json(name = "code") val code: Int,
    @Json(name = "description") val description: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ErrorObject> {
        override fun createFromParcel(parcel: Parcel): ErrorObject {
            return ErrorObject(parcel)
        }

        override fun newArray(size: Int): Array<ErrorObject?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order writeToParcel writes: the int code first, then the description
     * string.
     */
    private constructor(parcel: Parcel) : this(
        code = parcel.readInt(),
        description = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(description)
    }
}
