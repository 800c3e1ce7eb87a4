/*
 * Holds a feedback prompt's type, title and input hint, parsed from JSON by Moshi and passed
 * between Android components as a Parcelable. The properties are var, so they can change after
 * parsing.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeedbackContent(
    @Json(name = "type")
    var type: String? = null,

    @Json(name = "title")
    var title: String? = null,

    @Json(name = "input_hint")
    var inputHint: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * All three fields are nullable strings written in the order createFromParcel reads them back;
     * changing one order without the other swaps values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(inputHint)
    }

    class Creator : Parcelable.Creator<FeedbackContent> {
        override fun createFromParcel(parcel: Parcel): FeedbackContent =
            FeedbackContent(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<FeedbackContent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackContent> = Creator()
    }
}
