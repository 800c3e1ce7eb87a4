/*
 * Carries a title and a subtitle, read from the sub_title and title keys and parcelled as two
 * strings.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
@Keep
data class InviteGang (
    @Json(name = "sub_title") var subTitle: String? = null,
    @Json(name = "title") var title: String? = null
) : Parcelable {

    /**
     * Writes subTitle before title, matching the positional order that createFromParcel passes to
     * the constructor; swapping either side would exchange the two texts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(title)
    }

    /**
     * 0 signals that the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteGang> {
            override fun createFromParcel(parcel: Parcel): InviteGang {
                return InviteGang(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<InviteGang?> {
                return arrayOfNulls(size)
            }
        }
    }

}
