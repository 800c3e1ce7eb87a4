/*
 * Card model whose body is typed as ParentFeed; its JSON mapping lives in
 * PopularQuestionsCardDataJsonAdapter, and its parcel form is a single int marker.
 */
package com.dallenia.tracker.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import com.dallenia.community.data.models.feed.ParentFeed
import com.dallenia.trackerx.data.models.BaseCardData

@Keep
@JsonClass(generateAdapter = true)
class PopularQuestionsCardData : BaseCardData<ParentFeed>() {
    companion object CREATOR : Parcelable.Creator<PopularQuestionsCardData> {
        /**
         * Consumes the marker that writeToParcel writes and returns a new default instance,
         * reading no field values.
         */
        override fun createFromParcel(parcel: Parcel): PopularQuestionsCardData {
            parcel.readInt()
            return PopularQuestionsCardData()
        }

        override fun newArray(size: Int): Array<PopularQuestionsCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
