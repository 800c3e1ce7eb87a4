/*
 * Holds an optional title that can be read from JSON through Moshi or passed between Android
 * components as a Parcelable.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CanSkip(@Json(name = "title") val title: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the title is written, and createFromParcel reads it back in the same order; a null
     * title comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CanSkip> = object : Parcelable.Creator<CanSkip> {
            override fun createFromParcel(parcel: Parcel): CanSkip {
                return CanSkip(parcel.readString())
            }

            override fun newArray(size: Int): Array<CanSkip?> {
                return arrayOfNulls(size)
            }
        }
    }
}
