package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Parcelling keeps the card's fields: the base card writes a marker int and then every field, and
 * a card filled with them comes back out.
 */
@Keep
@JsonClass(generateAdapter = true)
class BasicCardData : BaseCardData<String>() {

    /**
     * The base writes one int and then the fields. createFromParcel reads that int and then the
     * fields so the parcel position stays in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
    }

    class BasicCardDataCreator : Parcelable.Creator<BasicCardData> {
        override fun createFromParcel(parcel: Parcel): BasicCardData {
            parcel.readInt()
            return BasicCardData().apply { readFromParcel(parcel) }
        }
        override fun newArray(size: Int): Array<BasicCardData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicCardData> = BasicCardDataCreator()
    }
}
