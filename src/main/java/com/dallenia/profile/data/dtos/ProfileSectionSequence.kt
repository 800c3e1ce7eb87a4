/*
 * Carries one nullable type string from JSON and parcels it as a single string slot, which
 * createFromParcel reads back in the same position.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ProfileSectionSequence(
    @Json(name = "type") var type: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileSectionSequence> {
        override fun createFromParcel(parcel: Parcel) = ProfileSectionSequence(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ProfileSectionSequence?> {
            return arrayOfNulls(size)
        }
    }

}
