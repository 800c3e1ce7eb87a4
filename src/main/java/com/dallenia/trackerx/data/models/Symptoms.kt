/*
 * Immutable, Parcelable symptom entry holding an icon image reference, a label and the text stored
 * under the "descripton" key. Each field defaults to an empty string when a constructor argument
 * or JSON key is missing. writeToParcel and CREATOR keep the same field order, and writeString and
 * readString carry nulls, so a null field stays null across a parcel round trip.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Symptoms(
    @Json(name = "icon_image")
    val iconImage: String? = "",
    @Json(name = "label")
    val label: String? = "",
    @Json(name = "descripton")
    val descripton: String? = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iconImage)
        dest.writeString(label)
        dest.writeString(descripton)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Symptoms> {
            override fun createFromParcel(parcel: Parcel): Symptoms {
                return Symptoms(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<Symptoms?> {
                return arrayOfNulls(size)
            }

        }
    }
}
