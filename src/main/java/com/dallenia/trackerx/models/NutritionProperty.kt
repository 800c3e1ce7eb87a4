/*
 * Holds one nutrition property's icon, title and subtitle, bound to the JSON keys named in the
 * @Json annotations. It is written to an Android Parcel as three strings in that order.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class NutritionProperty(
    @Json(name = "icon")
    var icon: String? = null,
    @Json(name = "title")
    var title: String? = null,
    @Json(name = "sub_title")
    var subTitle: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(title)
        parcel.writeString(subTitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NutritionProperty> {
        override fun createFromParcel(parcel: Parcel): NutritionProperty {
            // Kotlin evaluates arguments from left to right, so the three readString calls return
            // icon, title and subTitle in the order that writeToParcel wrote them.
            return NutritionProperty(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NutritionProperty?> {
            return arrayOfNulls(size)
        }
    }
}
