/*
 * A section card whose data payload is a String. @JsonClass makes Moshi use the generated
 * SectionCardDataJsonAdapter, and @Keep keeps the class through shrinking.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter  = true)
@Keep
class SectionCardData: BaseCardData<String>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the marker 1 is parceled, so a card rebuilt by Creator has its constructor's field
        // values.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionCardData> = Creator()
    }

    class Creator : Parcelable.Creator<SectionCardData> {
        override fun createFromParcel(parcel: Parcel): SectionCardData {
            parcel.readInt()
            return SectionCardData()
        }

        override fun newArray(size: Int): Array<SectionCardData?> {
            return arrayOfNulls(size)
        }
    }
}
