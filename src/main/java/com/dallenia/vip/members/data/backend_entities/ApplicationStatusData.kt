/*
 * Carries an application's status, label and two colour values as a JSON-mapped data class that
 * can also be passed through an Android Parcel. All five fields are nullable strings.
 * writeToParcel writes them in the same order createFromParcel reads them back, so adding or
 * reordering a field means changing both together.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApplicationStatusData(
    @Json(name = "status") var status: String?,
    @Json(name = "label") var label: String?,
    @Json(name = "color") var color: String?,
    @Json(name = "status_hex_first_color") var status_hex_first_color: String?,
    @Json(name = "status_hex_second_color") var status_hex_second_color: String?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks it up by name
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationStatusData> = object : Parcelable.Creator<ApplicationStatusData> {
            override fun createFromParcel(source: Parcel): ApplicationStatusData {
                return ApplicationStatusData(source.readString(), source.readString(), source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<ApplicationStatusData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // 0 because none of the fields is a file descriptor.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(label)
        parcel.writeString(color)
        parcel.writeString(status_hex_first_color)
        parcel.writeString(status_hex_second_color)
    }
}
