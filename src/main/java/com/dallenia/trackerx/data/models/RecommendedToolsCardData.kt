package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class RecommendedToolsCardData : BaseCardData<List<RecommendedTool>>() {
    /**
     * The base writes a marker int and then the card's properties.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = super.writeToParcel(out, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecommendedToolsCardData> {
            override fun createFromParcel(parcel: Parcel): RecommendedToolsCardData {
                // This consumes the marker int and then the properties, so the parcel position
                // stays aligned.
                parcel.readInt()
                return RecommendedToolsCardData().apply { readFromParcel(parcel) }
            }

            override fun newArray(size: Int): Array<RecommendedToolsCardData?> = arrayOfNulls(size)
        }
    }
}
