package com.dallenia.tracker.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.trackerx.models.BaseCardData
import com.dallenia.trackerx.models.RecommendedPosts

@JsonClass(generateAdapter = true)
@Keep
class RelatedQuestionsData() : BaseCardData<List<RecommendedPosts>>(), Parcelable {

    /**
     * Only the marker 1 is written. No property values go into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedQuestionsData> = object : Parcelable.Creator<RelatedQuestionsData> {
            // A non-zero marker gives a fresh instance with default properties. A zero gives null.
            override fun createFromParcel(source: Parcel): RelatedQuestionsData? =
                if (source.readInt() != 0) RelatedQuestionsData() else null
            override fun newArray(size: Int): Array<RelatedQuestionsData?> = arrayOfNulls(size)
        }
    }
}
