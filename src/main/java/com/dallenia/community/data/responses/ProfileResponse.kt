/*
 * Wraps one nullable ParentTownUser under the JSON key "profile" and makes it Parcelable by
 * writing and reading that single value as a nested Parcelable.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.profile.data.dtos.ParentTownUser

/**
 *   Community Data Response get/set fields
 * */

@JsonClass(generateAdapter = true)
@Keep
data class ProfileResponse(
    @Json(name = "profile")
    var profile: ParentTownUser? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(profile, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileResponse {
            // Uses this class's loader, which must be able to load the class of the stored
            // profile. There is one read because writeToParcel writes only profile.
            return ProfileResponse(parcel.readParcelable(ProfileResponse::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<ProfileResponse?> {
            return arrayOfNulls(size)
        }
    }
}
