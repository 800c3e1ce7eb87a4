package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class RecommendedToolsCardData : BaseCardData<List<RecommendedTool>>(), Parcelable {

    class RecommendedToolsCardDataCreator : Parcelable.Creator<RecommendedToolsCardData> {
        override fun createFromParcel(parcel: Parcel): RecommendedToolsCardData? {
            // Reads the presence flag written by writeToParcel, then the parsed fields that follow
            // it; a 0 flag yields null.
            return if (parcel.readInt() != 0) RecommendedToolsCardData().apply { readFromParcel(parcel) } else null
        }

        override fun newArray(size: Int): Array<RecommendedToolsCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base card writes a marker and then every field value.
        super.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedToolsCardData> = RecommendedToolsCardDataCreator()
    }
}
