/*
 * Holds a watermark's designation, level and image strings and travels both as JSON through
 * WatermarkBeanJsonAdapter and as a Parcelable. writeToParcel and WatermarkBeanParcelCreator share
 * one six-field order, which must stay aligned.
 */
package com.velvovan.rewards.data.dtos

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "#000000" default for designationColorCode applies only when a caller leaves that argument
 * out.
 */
@Keep
@JsonClass(generateAdapter = true)
data class WatermarkBean(
    var designation: String? = null,

    @Json(name = "designation_type")
    var designationType: String? = null,

    @Json(name = "designation_color_code")
    var designationColorCode: String? = "#000000",

    var level: String? = null,

    @Json(name = "level_name")
    var levelName: String? = null,

    @Json(name = "level_image")
    var levelImage: String? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WatermarkBean> = WatermarkBeanParcelCreator()
    }

    class WatermarkBeanParcelCreator : Parcelable.Creator<WatermarkBean> {
        /**
         * All six arguments are passed, so no defaults apply here; a color written as null reads
         * back as null, not "#000000".
         */
        override fun createFromParcel(parcel: Parcel): WatermarkBean {
            return WatermarkBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WatermarkBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(designation)
        out.writeString(designationType)
        out.writeString(designationColorCode)
        out.writeString(level)
        out.writeString(levelName)
        out.writeString(levelImage)
    }
}
