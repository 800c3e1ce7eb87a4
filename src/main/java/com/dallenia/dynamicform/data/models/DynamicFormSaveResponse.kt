/*
 * Wraps the optional popup data returned after a form is saved; it can be read from JSON with
 * Moshi and is parcelable for Android.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DynamicFormSaveResponse(
    @Json(name = "popup")
    val popupData: PopUpData?
) : Parcelable {

    /**
     * A leading flag, 0 for null and 1 for present, tells createFromParcel whether PopUpData
     * follows; both sides must keep this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (popupData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            popupData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DynamicFormSaveResponse> {
        override fun createFromParcel(parcel: Parcel): DynamicFormSaveResponse {
            return DynamicFormSaveResponse(
                if (parcel.readInt() == 0) null else PopUpData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DynamicFormSaveResponse?> {
            return arrayOfNulls(size)
        }
    }
}
