/*
 * Describes an expert's workplace, workplace logo, position and qualification, which Moshi reads
 * from snake_case keys and which can be flattened into an Android Parcel. The nested logo is
 * written inline by its own writeToParcel and read back through ExpertWorkLogo.CREATOR, so the
 * parcel layouts of the two classes must stay in step.
 */
package com.dallenia.onboardingx.data.entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class ExpertInfo(
    @Json(name = "works_at")
    val worksAt: String? = null,

    @Json(name = "work_logo")
    var workLogoInfo: ExpertWorkLogo? = null,

    @Json(name = "position")
    val position: String? = null,

    @Json(name = "qualification")
    val qualification: String? = null,

    ):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(worksAt)
        // A leading flag marks whether the nullable logo follows
        val workLogoInfo = workLogoInfo
        // A null logo costs one int 0; a present logo writes 1 and then its own fields, so
        // position is read only after the whole logo.
        if (workLogoInfo != null) {
            parcel.writeInt(1)
            workLogoInfo.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(position)
        parcel.writeString(qualification)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExpertInfo> {
        override fun createFromParcel(parcel: Parcel): ExpertInfo {
            // Arguments are evaluated left to right, which reads in the order written: a string,
            // the flag, the optional logo, then two strings.
            return ExpertInfo(
                parcel.readString(),
                if (parcel.readInt() != 0) ExpertWorkLogo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExpertInfo?> {
            return arrayOfNulls(size)
        }
    }
}
