/*
 * Holds one job entry that Moshi decodes from JSON and Android passes between components as a
 * Parcelable. writeToParcel writes the fields in constructor order, and VIPJobHomeCreator reads
 * them back in that same order, so a field added or moved must change in both places. Each
 * nullable nested object is preceded by an int flag that tells the reader whether it follows.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VIPJobHome(
    @Json(name = "type")
    var type: String = "",
    @Json(name = "title")
    var title: String = "",
    @Json(name = "webview_url")
    var webUrl: String = "",
    @Json(name = "subTitle")
    var subTitle: String = "",
    @Json(name = "desc")
    var description: String = "",
    @Json(name = "image")
    var imageUrl: String? = null,
    @Json(name = "isCCMainFlowActive")
    var isCCNewFlowActive: Int = 0,
    @Json(name = "status_info")
    var statusInfo: JobStatusInfo? = null,
    @Json(name = "btn_info")
    var btnInfo: JobStatusInfo? = null,
    @Json(name = "grid_info")
    var gridInfo: JobGridInfo,
    @Json(name = "link")
    var link: String = "",
    @Json(name = "show_detail")
    var isShowDetails: Boolean = false,
    @Json(name = "detail_image")
    var detailImageUrl: String? = null,
    @Json(name = "avg_time")
    var avgTime: String? = null,
    @Json(name = "avg_earning")
    var avgEarning: String? = null,
    @Json(name = "requirement")
    var requirement: String? = null,
    @Json(name = "total_jobs")
    var totalJobs: Int = 0,
    @Json(name = "new_jobs")
    var newJobs: String = "",
    @Json(name = "show_info_icon")
    var isShowInfoIcon: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPJobHome> = VIPJobHomeCreator()
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(title)
        dest.writeString(webUrl)
        dest.writeString(subTitle)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeInt(isCCNewFlowActive)
        // Writes 0 for absent or 1 for present, so createFromParcel knows whether to run
        // JobStatusInfo.CREATOR or to put null without consuming any nested fields.
        if (statusInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statusInfo?.writeToParcel(dest, flags)
        }

        if (btnInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            btnInfo?.writeToParcel(dest, flags)
        }
        // gridInfo cannot be null, so it is written without a presence flag, and the reader always
        // parses a JobGridInfo at this position.
        gridInfo.writeToParcel(dest, flags)
        dest.writeString(link)
        // Booleans go into the parcel as ints, 1 for true and 0 for false, and are read back as
        // "not 0".
        dest.writeInt(if (isShowDetails) 1 else 0)
        dest.writeString(detailImageUrl)
        dest.writeString(avgTime)
        dest.writeString(avgEarning)
        dest.writeString(requirement)
        dest.writeInt(totalJobs)
        dest.writeString(newJobs)
        dest.writeInt(if (isShowInfoIcon) 1 else 0)
    }

    class VIPJobHomeCreator : Parcelable.Creator<VIPJobHome> {
        override fun createFromParcel(source: Parcel): VIPJobHome {
            // Arguments are positional and must follow the write order exactly. Each !! throws if
            // a non-null String field reads null, for example when the write and read orders drift
            // apart.
            return VIPJobHome(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readInt(),
                if (source.readInt() == 0) {
                    null
                } else {
                    JobStatusInfo.CREATOR.createFromParcel(source)
                },
                if (source.readInt() == 0) {
                    null
                } else {
                    JobStatusInfo.CREATOR.createFromParcel(source)
                },
                JobGridInfo.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        /**
         * Returns an array of the given size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<VIPJobHome?> {
            return arrayOfNulls(size)
        }
    }
}
