/*
 * Wraps the list of Ratings decoded by Moshi and makes it Parcelable by hand: writeToParcel stores
 * the list size followed by each Ratings entry, and the private Parcel constructor, reached
 * through TagsCreator, reads them back in the same order through Ratings.CREATOR.
 */
package com.dallenia.app_share_rating.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FeatureRatingTags(@Json(name = "ratings") val ratings: List<Ratings>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureRatingTags> = TagsCreator()
    }

    class TagsCreator : Parcelable.Creator<FeatureRatingTags> {
        override fun createFromParcel(source: Parcel): FeatureRatingTags = FeatureRatingTags(source)
        override fun newArray(size: Int): Array<FeatureRatingTags?> = Array(size) { null }
    }

    /**
     * Must mirror writeToParcel: the leading int sizes the list, then exactly that many entries
     * are read.
     */
    private constructor(source: Parcel) : this(
            source.readInt().let { size ->
                ArrayList<Ratings>(size).apply { repeat(size) { add(Ratings.CREATOR.createFromParcel(source)) } }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ratings.size)
        for (rating in ratings) {
            rating.writeToParcel(dest, flags)
        }
    }

}
