/*
 * Holds the terms screen's CTA label, next-screen value and three web-view strings. Moshi parses
 * it from JSON, and Android components pass it between each other as a Parcelable. writeToParcel
 * and createFromParcel move the five strings in the same fixed order, so changing the order on one
 * side only would swap fields.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VipTermsResponse(
    @Json(name = "ctaLabel") val ctaLabel: String? = "",
    @Json(name = "nextScreen") val nextScreen: String? = "",
    @Json(name = "webviewTerms") val webviewTerms: String? = "",
    @Json(name = "submissionWebviewSuccessUrl") val submissionWebviewSuccessUrl: String? = "",
    @Json(name = "submissionWebviewFailureUrl") val submissionWebviewFailureUrl: String? = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Nullable fields are written as they are, so a null stays null after the round trip
            // instead of turning into the "" default.
            writeString(ctaLabel)
            writeString(nextScreen)
            writeString(webviewTerms)
            writeString(submissionWebviewSuccessUrl)
            writeString(submissionWebviewFailureUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class VipTermsResponseCreator : Parcelable.Creator<VipTermsResponse> {
        override fun createFromParcel(parcel: Parcel): VipTermsResponse =
            with(parcel) {
                VipTermsResponse(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
                )
            }

        override fun newArray(size: Int): Array<VipTermsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VipTermsResponse> = VipTermsResponseCreator()
    }
}
