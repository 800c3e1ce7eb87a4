/*
 * Holds a profile widget's type, title and image strings, read from JSON keys of the same names
 * and passed between Android components as a Parcelable. writeToParcel and ParcelCreator must
 * handle the three strings in the same order, because a parcel carries no field names.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ProfileIncompleteWidget(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "image") val image: String?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(title)
        out.writeString(image)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileIncompleteWidget> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<ProfileIncompleteWidget> {
        override fun createFromParcel(parcel: Parcel): ProfileIncompleteWidget {
            // Arguments are read as type, title, image, matching writeToParcel's order; a null
            // string that was written comes back as null.
            return ProfileIncompleteWidget(parcel.readString(),parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ProfileIncompleteWidget?> {
            return arrayOfNulls(size)
        }

    }

}
