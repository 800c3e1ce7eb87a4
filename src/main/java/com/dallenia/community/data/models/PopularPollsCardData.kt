/*
 * Card data for popular polls whose parcel form carries no property values: writeToParcel writes a
 * single int, and the Creator reads it back and returns a new default instance.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.dallenia.community.data.models.feed.PollFeed
import com.dallenia.trackerx.data.models.BaseCardData

@JsonClass(generateAdapter = true)
@Keep
class PopularPollsCardData : BaseCardData<PollFeed>() {


    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeInt(1)


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopularPollsCardData> = Creator()
    }

    class Creator : Parcelable.Creator<PopularPollsCardData> {
        /**
         * Consumes the int written by writeToParcel so the parcel position stays aligned.
         */
        override fun createFromParcel(`in`: Parcel): PopularPollsCardData {
            `in`.readInt()

            return PopularPollsCardData()
        }

        override fun newArray(size: Int): Array<PopularPollsCardData?> {
            return arrayOfNulls(size)
        }
    }
}
