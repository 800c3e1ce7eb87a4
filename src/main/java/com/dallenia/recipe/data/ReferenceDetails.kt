/*
 * Holds a label and target URL read from JSON, and passes them between Android components as a
 * Parcel containing two strings.
 */
package com.dallenia.recipe.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReferenceDetails(
    @Json(name = "label")
    val label: String? = "",
    @Json(name = "target_url")
    val targetUrl: String? = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes label first, then targetUrl; createFromParcel relies on this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(targetUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReferenceDetails> =
            object : Parcelable.Creator<ReferenceDetails> {
                override fun createFromParcel(parcel: Parcel): ReferenceDetails {
                    // Kotlin evaluates arguments left to right, so the first readString goes to
                    // label and the second to targetUrl, matching writeToParcel.
                    return ReferenceDetails(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ReferenceDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
