/*
 * Card data typed on String that adds one optional api value, read from the JSON key "api".
 * Parceling carries only that string: writeToParcel writes it and CREATOR reads it back into the
 * constructor.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class BasicReadMoreCardData(@Json(name = "api") val api: String? = null) :
    BaseCardData<String>(), Parcelable {

    companion object CREATOR : Parcelable.Creator<BasicReadMoreCardData> {
        override fun createFromParcel(parcel: Parcel): BasicReadMoreCardData {
            return BasicReadMoreCardData(parcel.readString())
        }

        override fun newArray(size: Int): Array<BasicReadMoreCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(api)
    }

    override fun describeContents(): Int {
        return 0
    }
}
