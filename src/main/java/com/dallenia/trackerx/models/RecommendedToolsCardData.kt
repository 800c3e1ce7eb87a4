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
            // Reads only the presence flag written by writeToParcel, so the restored card has none
            // of the parsed fields; a 0 flag yields null.
            return if (parcel.readInt() != 0) RecommendedToolsCardData() else null
        }

        override fun newArray(size: Int): Array<RecommendedToolsCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a marker is written, and no field values go into the parcel.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedToolsCardData> = RecommendedToolsCardDataCreator()
    }
}
