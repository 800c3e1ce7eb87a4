/*
 * Holds one symptom entry with an optional numeric id and three nullable strings, decoded from
 * JSON and passed between Android components as a Parcelable.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class Symptom(
        @Json(name = "id") var id: Int? = null,
        @Json(name = "key") var key: String? = null,
        @Json(name = "label") var label: String? = null,
        @Json(name = "icon_image") var iconImage: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether an id follows
        val id = this.id
        // Writing 1 and then the id, or only 0 when the id is null, keeps a null id apart from
        // every real number, which a bare writeInt could not do.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(key)
        parcel.writeString(label)
        parcel.writeString(iconImage)
    }

    companion object CREATOR : Parcelable.Creator<Symptom?> {
        override fun createFromParcel(parcel: Parcel): Symptom {
            // Reads the flag first; a nonzero flag means the next int is the id, otherwise the id
            // stays null and reading moves on to key.
            return Symptom(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Symptom?> {
            return arrayOfNulls(size)
        }
    }

}
