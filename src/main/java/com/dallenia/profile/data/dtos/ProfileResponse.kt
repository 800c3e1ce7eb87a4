/*
 * Wraps an optional ParentTownUser under the JSON key profile and makes the wrapper Parcelable by
 * delegating to that object's own parcel methods.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProfileResponse(
    @Json(name = "profile") var profile: ParentTownUser? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether a profile follows, so createFromParcel knows whether to
        // read nested data or return null.
        if (profile == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            profile?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileResponse> {
        /**
         * Reads the presence flag first; on non-zero, ParentTownUser.CREATOR must consume exactly
         * what writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = ProfileResponse(
            if (parcel.readInt() == 0) null else ParentTownUser.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<ProfileResponse?> {
            return arrayOfNulls(size)
        }
    }

}
