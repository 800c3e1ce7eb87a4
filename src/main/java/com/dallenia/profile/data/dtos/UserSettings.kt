/*
 * Holds a user's optional anonymous settings, read from JSON by its Moshi adapter and passed
 * between Android components as a Parcelable. createFromParcel reads fields back in the order
 * writeToParcel wrote them, so both must change together.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UserSettings(
    @Json(name = "anonymous")
    var anonymous: Anonymous? = null
) : Parcelable {

    override fun toString(): String {
        return "UserSettings(anonymous=$anonymous)"
    }

    override fun describeContents() = 0

    // A leading 0/1 flag marks whether the nested value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        val anonymous = anonymous
        if (anonymous == null) {
            writeInt(0)
        } else {
            writeInt(1)
            anonymous.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSettings> = object : Parcelable.Creator<UserSettings> {
            // A 0 flag yields null without reading further from the parcel; any other value reads
            // the nested object from the bytes that follow.
            override fun createFromParcel(source: Parcel): UserSettings =
                UserSettings(
                    if (source.readInt() == 0) null else Anonymous.CREATOR.createFromParcel(source)
                )

            override fun newArray(size: Int): Array<UserSettings?> = arrayOfNulls(size)
        }
    }
}
