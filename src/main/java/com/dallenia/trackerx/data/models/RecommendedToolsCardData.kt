package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class RecommendedToolsCardData : BaseCardData<List<RecommendedTool>>() {
    /**
     * Only a single int is written, so none of the card's properties cross the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedToolsCardData> {
            override fun createFromParcel(parcel: Parcel): RecommendedToolsCardData {
                // This consumes the int written above so the parcel position stays aligned.
                parcel.readInt()
                return RecommendedToolsCardData()
            }

            override fun newArray(size: Int): Array<RecommendedToolsCardData?> = arrayOfNulls(size)
        }
    }
}
