/*
 * Card model for popular questions, mapped to JSON by a generated adapter and written to a parcel
 * as a bare presence marker.
 */
package com.dallenia.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.trackerx.models.BaseCardData

@JsonClass(generateAdapter = true)
@Keep
class PopularQuestionsCardData() : BaseCardData<ParentFeed>(), Parcelable {

    /**
     * Writes only the marker 1. No property values go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularQuestionsCardData> = object : Parcelable.Creator<PopularQuestionsCardData> {
            // A non-zero marker gives a fresh instance holding the base card's default properties,
            // and a zero gives null.
            override fun createFromParcel(source: Parcel): PopularQuestionsCardData? =
                if (source.readInt() != 0) PopularQuestionsCardData() else null
            override fun newArray(size: Int): Array<PopularQuestionsCardData?> = arrayOfNulls(size)
        }
    }
}
