/*
 * Describes the payload of a generic image card: nine nullable strings that Moshi maps from
 * snake_case JSON keys, plus hand-written Parcelable support. The parcel is positional, so
 * writeToParcel and createFromParcel must list the fields in the same order as the constructor.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GenericImageCardResponse(
    @Json(name = "label")
    var label: String? = null,
    @Json(name = "description")
    var description: String? = null,
    @Json(name = "button_label")
    var buttonLabel: String? = null,
    @Json(name = "image")
    var image: String? = null,
    @Json(name = "card_background_color")
    var cardBackgroundColor: String? = null,
    @Json(name = "title_color")
    var titleColor: String? = null,
    @Json(name = "description_color")
    var descriptionColor: String? = null,
    @Json(name = "button_text_color")
    var buttonTextColor: String? = null,
    @Json(name = "button_background_color")
    var buttonBackgroundColor: String? = null,
): Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so missing values survive the round trip as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(description)
        out.writeString(buttonLabel)
        out.writeString(image)
        out.writeString(cardBackgroundColor)
        out.writeString(titleColor)
        out.writeString(descriptionColor)
        out.writeString(buttonTextColor)
        out.writeString(buttonBackgroundColor)
    }

    class GenericImageCardResponseCreator: Parcelable.Creator<GenericImageCardResponse>{
        /**
         * Each readString fills the next constructor parameter, so these nine reads must match the
         * nine writes above one for one.
         */
        override fun createFromParcel(parcel: Parcel): GenericImageCardResponse {
            return GenericImageCardResponse(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<GenericImageCardResponse?> {
            return arrayOfNulls(size)
        }

    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<GenericImageCardResponse> = GenericImageCardResponseCreator()
    }
}
