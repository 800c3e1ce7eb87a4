/*
 * Card model whose body is a list of RecommendedPosts, parcelled through the inherited
 * BaseCardData routines.
 */
package com.dallenia.tracker.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.dallenia.trackerx.data.models.BaseCardData
import com.dallenia.trackerx.data.models.RecommendedPosts

@Keep
@JsonClass(generateAdapter = true)
class RelatedQuestionsCardData : BaseCardData<List<RecommendedPosts>>() {
    companion object CREATOR : Parcelable.Creator<RelatedQuestionsCardData> {
        override fun createFromParcel(parcel: Parcel): RelatedQuestionsCardData {
            // The parcel must begin with an int, which is read and discarded before readFromParcel
            // fills the new instance from the remaining data.
            parcel.readInt()
            return RelatedQuestionsCardData().apply { readFromParcel(parcel) }
        }

        override fun newArray(size: Int): Array<RelatedQuestionsCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
    }
}
