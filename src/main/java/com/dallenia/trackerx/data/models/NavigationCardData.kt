/*
 * Holds navigation card data under BaseCardData<String>, with Moshi JSON handled by
 * NavigationCardDataJsonAdapter. Its parcel form carries none of the card's fields, so
 * unparcelling always produces a new instance in its default state.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class NavigationCardData: BaseCardData<String>(){

    /**
     * Only a marker int goes into the parcel, and super is not called, so no inherited field is
     * written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationCardData> = NavigationCardDataCreator()
    }

    class NavigationCardDataCreator : Parcelable.Creator<NavigationCardData> {
        override fun createFromParcel(parcel: Parcel): NavigationCardData {
            // Consumes the marker int written by writeToParcel, which keeps this object's slice of
            // the parcel balanced.
            parcel.readInt()
            return NavigationCardData()
        }

        override fun newArray(size: Int): Array<NavigationCardData?> {
            return arrayOfNulls(size)
        }
    }
}
