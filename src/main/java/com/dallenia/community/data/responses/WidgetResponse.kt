/*
 * Holds the strings for one widget: two image values, titles, colors and a target. Each is read by
 * Moshi from a snake_case key and defaults to an empty string when built without it. writeToParcel
 * and createFromParcel move all eight fields in one fixed order. Adding a field means changing
 * both in the same position.
 */
package com.dallenia.community.data.responses

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WidgetResponse(
    @Json(name = "left_img")
    var leftImage: String = "",

    @Json(name = "right_img")
    var rightImage: String = "",

    @Json(name = "sub_title")
    var subTitle: String = "",

    @Json(name = "text_color")
    var textColor: String = "",

    @Json(name = "background_color")
    var bgColor: String = "",

    @Json(name = "target_url")
    var targetUrl: String = "",

    @Json(name = "target")
    var target: String = "",

    @Json(name = "title")
    var title: String = ""

): Parcelable {

    /**
     * 0 declares that the Parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel; swapping two lines swaps field
     * values after unparcelling.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(leftImage)
        dest.writeString(rightImage)
        dest.writeString(subTitle)
        dest.writeString(textColor)
        dest.writeString(bgColor)
        dest.writeString(targetUrl)
        dest.writeString(target)
        dest.writeString(title)
    }

    class WidgetResponseParcelCreator : Parcelable.Creator<WidgetResponse> {

        override fun createFromParcel(parcel: Parcel): WidgetResponse {
            // Each readString is asserted non-null, so a Parcel holding a null string here throws
            // a NullPointerException.
            return WidgetResponse(
                leftImage = parcel.readString()!!,
                rightImage = parcel.readString()!!,
                subTitle = parcel.readString()!!,
                textColor = parcel.readString()!!,
                bgColor = parcel.readString()!!,
                targetUrl = parcel.readString()!!,
                target = parcel.readString()!!,
                title = parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable array reads.
         */
        override fun newArray(size: Int): Array<WidgetResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetResponse> = WidgetResponseParcelCreator()
    }
}
