/*
 * Holds one settings entry made of four optional strings, which Moshi reads and writes under the
 * same JSON names. It passes through Android Parcels by writing and reading those strings in a
 * fixed order.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownUserSettings(
    @Json(name = "type")
    var type: String? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "key")
    var key: String? = null,
    @Json(name = "value")
    var value: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, which reads the four strings back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(value)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<ParentTownUserSettings> {
        override fun createFromParcel(parcel: Parcel): ParentTownUserSettings {
            return ParentTownUserSettings(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParentTownUserSettings?> {
            return arrayOfNulls(size)
        }
    }
}
