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
     * The base card writes the marker 1 and then every property value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        super.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedQuestionsData> = object : Parcelable.Creator<RelatedQuestionsData> {
            // A non-zero marker gives a new instance filled with the properties that follow it. A
            // zero gives null.
            override fun createFromParcel(source: Parcel): RelatedQuestionsData? =
                if (source.readInt() != 0) RelatedQuestionsData().apply { readFromParcel(source) } else null
            override fun newArray(size: Int): Array<RelatedQuestionsData?> = arrayOfNulls(size)
        }
    }
}
