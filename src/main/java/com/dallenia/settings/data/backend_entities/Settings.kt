/*
 * Settings parcels its four fields in a fixed order, key, name, value, then the switch flag, and
 * createFromParcel reads them back in that same order through the constructor.
 */
package com.dallenia.settings.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** One setting of a section: its key, label, value ("1" on, "0" off) and whether it shows a switch. */
@JsonClass(generateAdapter = true)
@Keep
data class Settings(
    @Json(name = "key") var key: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "value") var value: String? = null,
    @Json(name = "is_switch_visible") var isSwitchVisible: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(value)
        // The Int goes last, so readInt must stay the last argument in createFromParcel.
        parcel.writeInt(isSwitchVisible)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android's parcel
     * reading looks for.
     */
    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel) =
            Settings(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<Settings>(size)
    }
}
