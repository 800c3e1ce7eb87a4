/*
 * Holds five optional strings for an onboarding card, which Moshi reads from JSON and Android
 * passes between components as a Parcelable.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OnBoardingCard(
    @Json(name = "icon")
    var icon: String? = "",
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "sub_title")
    var subTitle: String? = "",
    @Json(name = "btn_text")
    var btnText: String? = "",
    @Json(name="cta_action")
    var ctaAction: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order and createFromParcel reads them back by position, so
     * the two lists must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(btnText)
        parcel.writeString(ctaAction)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OnBoardingCard> = object : Parcelable.Creator<OnBoardingCard> {
            override fun createFromParcel(parcel: Parcel): OnBoardingCard {
                // readString can return null, so a null field stays null here instead of falling
                // back to the empty-string default.
                return OnBoardingCard(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<OnBoardingCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
