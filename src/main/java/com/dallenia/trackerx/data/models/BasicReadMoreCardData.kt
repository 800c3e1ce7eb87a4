/*
 * Adds an api string to the base card and parcels only that string: writeToParcel writes api, and
 * the creator reads one string back into the constructor, so both sides must keep the same count
 * and order.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BasicReadMoreCardData(
    @Json(name = "api") val api: String? = null
) : BaseCardData<String>() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(api)
    }

    class BasicReadMoreCardDataCreator : Parcelable.Creator<BasicReadMoreCardData> {
        override fun createFromParcel(parcel: Parcel) = BasicReadMoreCardData(parcel.readString())
        override fun newArray(size: Int): Array<BasicReadMoreCardData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicReadMoreCardData> = BasicReadMoreCardDataCreator()
    }
}
