/*
 * Holds five web-view page strings. Moshi parses them from JSON with "" defaults, and Android
 * components pass the object between each other as a Parcelable. Writing and reading use one fixed
 * field order, and both sides must keep it.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebViewUrl(
    @Json(name = "welcome_page") val welcome_page: String = "",
    @Json(name = "how_it_works") val how_it_works: String = "",
    @Json(name = "faq") val faq: String = "",
    @Json(name = "no_campaign_page") val no_campaign_page: String = "",
    @Json(name = "no_panel_page") val no_panel_page: String = ""
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(welcome_page)
            writeString(how_it_works)
            writeString(faq)
            writeString(no_campaign_page)
            writeString(no_panel_page)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class WebViewUrlCreator : Parcelable.Creator<WebViewUrl> {
        override fun createFromParcel(parcel: Parcel): WebViewUrl =
            with(parcel) {
                WebViewUrl(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }

        override fun newArray(size: Int): Array<WebViewUrl?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewUrl> = WebViewUrlCreator()
    }
}
