/*
 * Carries six optional string attributes of a designation and level, read from JSON through Moshi
 * and passed between Android components as a Parcelable. writeToParcel writes the strings in a
 * fixed order and CREATOR reads them back in that same order, so the two lists must change
 * together.
 */
package com.velvovan.rewards.data.backend_entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class WatermarkBean(
    var designation: String? = null,
    var designation_type: String? = null,
    var designation_color_code: String? = "#000000",
    var level: String? = null,
    var level_name: String? = null,
    var level_image: String? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(designation)
            writeString(designation_type)
            writeString(designation_color_code)
            writeString(level)
            writeString(level_name)
            writeString(level_image)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatermarkBean> {
        /**
         * Values are read back by position, so a null written for any property comes back as null,
         * and the "#000000" default for designation_color_code does not apply here.
         */
        override fun createFromParcel(source: Parcel) = WatermarkBean(
            designation = source.readString(),
            designation_type = source.readString(),
            designation_color_code = source.readString(),
            level = source.readString(),
            level_name = source.readString(),
            level_image = source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<WatermarkBean?>(size)
    }
}
