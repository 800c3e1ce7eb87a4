/*
 * Holds a name and a list of Settings, and can travel both as JSON through the Moshi adapter and
 * inside an Android Parcel. writeToParcel writes the name, then an int count, then each entry in
 * turn. createFromParcel reads them back in exactly that order, so the two methods must change
 * together.
 */
package com.dallenia.settings.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import java.util.ArrayList

@JsonClass(generateAdapter = true)
@Keep
data class SettingsResponse(
    var name: String?,
    var settings: List<Settings>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SettingsResponse> {
        override fun createFromParcel(parcel: Parcel): SettingsResponse {
            return SettingsResponse(
                parcel.readString(),
                ArrayList<Settings>().apply {
                    val length: Int = parcel.readInt()

                    // A zero or negative count gives an empty list. A count of 2 reads two
                    // Settings entries straight after it.
                    if (length > 0) {
                        for (i in 0 until length) {
                            add(Settings.createFromParcel(parcel))
                        }
                    }
                })
        }

        override fun newArray(size: Int): Array<SettingsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeInt(settings.size)
            settings.forEach {
                it.writeToParcel(parcel, flags)
            }

        }
    }
}
