/*
 * Describes a dynamic profile form response as read from JSON: a submit URL, a list of form pages,
 * and optional next form, event tracking and header details. Only the nested FormData is
 * Parcelable. It writes its list as a presence flag, then a size, then each FormStepData in turn.
 */
package com.dallenia.dynamicform.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.dallenia.utils.network.EventTracking

import java.util.ArrayList

/**
 * @param formSubmitUrl target form submitting url.
 */

@JsonClass(generateAdapter = true)
@Keep
data class ProfileDynamicFormResponse(
    @Json(name = "target_form_submit_url")
    val formSubmitUrl: String?,

    @Json(name = "form_fields")
    val listFormData: MutableList<FormData>?,

    @Json(name = "next_form")
    var nextForm: NextForm? = null,

    @Json(name = "event_tracking_info")
    var eventTrackingInfo: List<EventTracking>? = null,

    @Json(name = "header_info")
    var headerInfo: HeaderInfo? = null,
) {
    @JsonClass(generateAdapter = true)
    @Keep
    data class FormData(

        @Json(name = "data")
        val listFormStepData: List<FormStepData>?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0 marks a null list and a 1 marks a present one, so an empty list (written
            // as 1 then 0) comes back as an empty list, not null.
            if (listFormStepData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listFormStepData.size)
                for (data in listFormStepData) {
                    data.writeToParcel(parcel, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<FormData> {
            override fun createFromParcel(parcel: Parcel): FormData {
                val objectIsNull = parcel.readInt() == 0
                if (objectIsNull) {
                    return FormData(null)
                }
                val size = parcel.readInt()
                val listFormStepData: MutableList<FormStepData> = ArrayList(size)
                for (i in 0 until size) {
                    // Each element is rebuilt by FormStepData.CREATOR, which must read exactly
                    // what its writeToParcel wrote, or every later element is misread. For
                    // example, a two-element list sits in the parcel as 1, 2, then the two
                    // elements.
                    listFormStepData.add(FormStepData.CREATOR.createFromParcel(parcel))
                }
                return FormData(listFormStepData)
            }

            override fun newArray(size: Int): Array<FormData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
