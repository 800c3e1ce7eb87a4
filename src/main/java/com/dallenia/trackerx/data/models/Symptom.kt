/*
 * Holds one symptom, with an optional numeric id, key, label and icon image reference, read from
 * JSON under the @Json names shown and passed between Android components as a Parcel.
 * writeToParcel and CREATOR must handle the fields in the same order: id, key, label, iconImage.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Symptom item used in [SymptomListCardData].
 */
@Keep
@JsonClass(generateAdapter = true)
class Symptom(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "key") var key: String? = null,
    @Json(name = "label") var label: String? = null,
    @Json(name = "icon_image") var iconImage: String? = null) : Parcelable
{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A Parcel has no nullable int, so a 0/1 flag precedes the id; a null id writes only
            // the 0, and 1 is followed by the value.
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id!!)
            }
            writeString(key)
            writeString(label)
            writeString(iconImage)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Symptom> {
            override fun createFromParcel(parcel: Parcel): Symptom {
                // Reads the flag first: 0 yields a null id without reading another int, while any
                // other value means the next int is the id.
                return Symptom(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Symptom?> {
                return arrayOfNulls(size)
            }
        }
    }
}
