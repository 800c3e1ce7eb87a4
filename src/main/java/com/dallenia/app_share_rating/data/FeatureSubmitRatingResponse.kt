/*
 * Holds the rating_id returned after a rating is submitted, defaulting to -1 when the key is
 * absent, and writes it to a Parcel as a single int that ResponseCreator reads back through the
 * private constructor.
 */
package com.dallenia.app_share_rating.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeatureSubmitRatingResponse(@Json(name = "rating_id")  val ratingId:Int = -1) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureSubmitRatingResponse> = ResponseCreator()
    }

    class ResponseCreator : Parcelable.Creator<FeatureSubmitRatingResponse> {
        override fun createFromParcel(source: Parcel): FeatureSubmitRatingResponse = FeatureSubmitRatingResponse(source)
        override fun newArray(size: Int): Array<FeatureSubmitRatingResponse?> = Array(size) { null }
    }

    /**
     * Reads the one int that writeToParcel writes; both sides must change together if a field is
     * added.
     */
    private constructor(source: Parcel) : this(
            ratingId = source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ratingId)
    }
}
