/*
 * Holds four optional strings that Moshi reads from JSON and that Android can pass between
 * components as a Parcelable. The parcel format is the four strings in field order. writeToParcel
 * writes them and CREATOR reads them back in the same order, so the two must change together.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ParentTownUserSettings(

    @Json(name = "type")
    var type: String? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "key")
    var key: String? = null,

    @Json(name = "value")
    var value: String? = null,

    ) : Parcelable {

    /**
     * The order of these writes is the parcel layout. createFromParcel reads by position, so
     * reordering one side without the other swaps values between fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParentTownUserSettings> = object :
            Parcelable.Creator<ParentTownUserSettings> {
            // Reads the four strings in the order writeToParcel wrote them. A null that was
            // written comes back as null.
            override fun createFromParcel(parcel: Parcel): ParentTownUserSettings {
                return ParentTownUserSettings(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ParentTownUserSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
