/*
 * Holds an optional nested question, read from the JSON key _source, plus a type string, and can
 * be passed through an Android Parcel.
 */
package com.dallenia.community.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
open class ParentTownSource (
    @Json(name = "_source")
    var similar: ParentTownSimilarQuestion? = null,

    var type: String? = null
) : Parcelable {

    /**
     * A 1 or 0 flag goes before the nested question so createFromParcel knows whether to read one;
     * this write order must match the read order there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (similar != null) {
            parcel.writeInt(1)
            similar!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParentTownSource> {
        /**
         * Arguments are evaluated left to right, so the flag and question are read before type, as
         * they were written.
         */
        override fun createFromParcel(parcel: Parcel): ParentTownSource {
            return ParentTownSource(
                if (parcel.readInt() != 0) ParentTownSimilarQuestion.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ParentTownSource?> {
            return arrayOfNulls(size)
        }
    }
}
