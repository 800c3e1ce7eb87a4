/*
 * A section description card carrying a String data payload. @JsonClass ties it to the generated
 * SectionDescriptionDataJsonAdapter, and @Keep keeps it through shrinking.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter  = true)
@Keep
class SectionDescriptionData: BaseCardData<String>() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one int and nothing from the base card; createFromParcel must read exactly that
        // int so the parcel position stays aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionDescriptionData> = Creator()
    }

    class Creator : Parcelable.Creator<SectionDescriptionData> {
        override fun createFromParcel(parcel: Parcel): SectionDescriptionData {
            parcel.readInt()
            return SectionDescriptionData()
        }

        override fun newArray(size: Int): Array<SectionDescriptionData?> {
            return arrayOfNulls(size)
        }
    }
}
