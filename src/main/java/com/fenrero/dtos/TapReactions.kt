/*
 * Holds one reaction choice, made of a key, an image URL and a name, which is parsed from JSON and
 * passed through Parcels. All three values are nullable and have no defaults. writeToParcel writes
 * the three strings in the same order that createFromParcel reads them back.
 */
package com.fenrero.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TapReactions(

    @Json(name = "key")
    val reactionKey : String?,
    @Json(name = "image_url")
    val reactionImage : String?,
    @Json(name = "name")
    val reactionName : String?):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order key, image, name must match the read order in createFromParcel.
        parcel.writeString(reactionKey)
        parcel.writeString(reactionImage)
        parcel.writeString(reactionName)
    }

    override fun describeContents(): Int {
        // No file descriptors or other special objects are held, so the bitmask is 0.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TapReactions> {
        override fun createFromParcel(parcel: Parcel): TapReactions {
            return TapReactions(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TapReactions?> {
            return arrayOfNulls(size)
        }
    }
}
