/*
 * Carries a feedback entry's type, title and input hint, read from JSON through the Moshi adapter
 * and passed between Android components as a Parcelable written by hand.
 */
package com.dallenia.community.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the data related to feedback content.
 */
@JsonClass(generateAdapter = true)
@Keep
data class FeedbackContent(
    @Json(name = "type") var type: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "input_hint") var inputHint: String? = null,
) : Parcelable {
    /**
     * The three strings are written in this order and createFromParcel reads them back in the same
     * order; changing one side alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(type)
            writeString(title)
            writeString(inputHint)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackContent> = FeedbackContentCreator()
    }

    class FeedbackContentCreator : Parcelable.Creator<FeedbackContent> {
        override fun createFromParcel(source: Parcel): FeedbackContent {
            return FeedbackContent(
                type = source.readString(),
                title = source.readString(),
                inputHint = source.readString()
            )
        }

        override fun newArray(size: Int): Array<FeedbackContent?> {
            return arrayOfNulls(size)
        }
    }
}
