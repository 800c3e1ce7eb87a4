/*
 * Holds a form URL, tracker info and a list of form fields, readable from JSON through Moshi and
 * carried in a Parcel. writeToParcel and createFromParcel must keep the same order: the URL
 * string, the TrackerInfo parcelable, a count, then that many FormFields parcelables.
 */
package com.dallenia.trackerx.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dallenia.dynamicform.data.models.FormFields
import com.dallenia.utils.network.TrackerInfo

@Keep
@JsonClass(generateAdapter = true)
data class HealingModeLeaveResponse(@Json(name="target_fetch_form_url") var targetFetchFromUrl: String?, @Json(name = "tracker_info") var trackerInfo: TrackerInfo?,
                                    @Json(name = "form_fields") val formFields: List<FormFields> = emptyList()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetFetchFromUrl)
        parcel.writeParcelable(trackerInfo, flags)
        // The count prefix tells the reader how many entries follow; with two fields the parcel
        // holds 2 and then two parcelables.
        parcel.writeInt(formFields.size)
        for (formField in formFields) {
            parcel.writeParcelable(formField, flags)
        }
    }

    /**
     * Zero means the parcel content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class HealingModeLeaveResponseCreator() : Parcelable.Creator<HealingModeLeaveResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HealingModeLeaveResponse {
            val targetFetchFromUrl = parcel.readString()
            // The class loader of this class is passed so the framework can find TrackerInfo and
            // FormFields when unparcelling.
            val trackerInfo = parcel.readParcelable<TrackerInfo>(HealingModeLeaveResponse::class.java.classLoader)
            val size = parcel.readInt()
            val formFields = ArrayList<FormFields?>(size)
            for (index in 0 until size) {
                formFields.add(parcel.readParcelable(HealingModeLeaveResponse::class.java.classLoader))
            }
            return HealingModeLeaveResponse(targetFetchFromUrl, trackerInfo, formFields as List<FormFields>)
        }

        override fun newArray(size: Int): Array<HealingModeLeaveResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HealingModeLeaveResponse> = HealingModeLeaveResponseCreator()
    }
}
