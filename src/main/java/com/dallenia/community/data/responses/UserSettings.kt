/*
 * Holds an optional Anonymous value that Moshi reads from the anonymous key. It is passed through
 * Parcels with a one-int presence flag, and createFromParcel reads the data back in the same
 * order.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class UserSettings(
    @Json(name = "anonymous")
    var anonymous: Anonymous? = null
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        anonymous?.let {
            // Flag 1 is followed by Anonymous's own parcel data; flag 0 means nothing follows.
            dest.writeInt(1)
            anonymous?.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    class UserSettingsParcelCreator : Parcelable.Creator<UserSettings> {

        override fun createFromParcel(parcel: Parcel): UserSettings {
            return UserSettings(
                anonymous = if (parcel.readInt() != 0) Anonymous.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<UserSettings?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = UserSettingsParcelCreator()
    }
}
