/*
 * Carries an expert's workplace, optional logo, position and qualification, mapped from snake_case
 * JSON keys, and parcels them in declaration order. writeToParcel writes a flag-prefixed logo
 * between the first and second strings. createFromParcel must read the same sequence for the
 * fields to line up.
 */
package com.dallenia.profile.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class ExpertInfo(
    @Json(name = "works_at") val worksAt: String? = null,
    @Json(name = "work_logo") var workLogoInfo: ExpertWorkLogo? = null,
    @Json(name = "position") val position: String? = null,
    @Json(name = "qualification") val qualification: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(worksAt)
            // Presence flag, then the logo written in place.
            val logo = workLogoInfo
            // A 0 flag marks a missing logo; a 1 is followed by the logo's own parcel data.
            if (logo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                logo.writeToParcel(this, flags)
            }
            writeString(position)
            writeString(qualification)
        }
    }

    companion object CREATOR : Parcelable.Creator<ExpertInfo> {
        override fun createFromParcel(parcel: Parcel): ExpertInfo {
            // Arguments are evaluated left to right, which keeps the reads in the order they were
            // written.
            return ExpertInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ExpertWorkLogo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExpertInfo?> {
            return arrayOfNulls(size)
        }
    }
}
