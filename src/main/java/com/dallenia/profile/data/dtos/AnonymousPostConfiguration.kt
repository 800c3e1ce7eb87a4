/*
 * Holds whether anonymous posting is enabled plus an optional message, readable from JSON and
 * passable as an Android Parcelable. enabled has no default, so both JSON and parcel input must
 * supply it.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AnonymousPostConfiguration(
    @Json(name = "enabled")
    var enabled: Boolean,
    @Json(name = "message")
    var message: String?
) : Parcelable {
    /**
     * Reads enabled as an int, where any nonzero value is true, then reads the message, matching
     * the order used by writeToParcel.
     */
    constructor(source: Parcel) : this(
        source.readInt() != 0,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeInt((if (enabled) 1 else 0))
        dest.writeString(message)
    }

    companion object {
        class AnonymousPostConfigurationParcelCreator : Parcelable.Creator<AnonymousPostConfiguration> {
            override fun createFromParcel(source: Parcel): AnonymousPostConfiguration {
                return AnonymousPostConfiguration(source)
            }

            override fun newArray(size: Int): Array<AnonymousPostConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exposed as a static field for Android's Parcelable lookup; Anonymous also uses it to
         * read nested configurations.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AnonymousPostConfiguration> = AnonymousPostConfigurationParcelCreator()
    }
}
