package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import be.e_2
import be.g_2

@g_2(generateAdapter = true)
@Keep
data class VIPJobDetail(@e_2(name = "job_type") var jobType: String? = "",
                        @e_2(name = "client_name") var clientName: String? = "",
                        @e_2(name = "brand_name") var brandName: String? = "",
                        @e_2(name = "jobName") var jobName: String? = "",
                        @e_2(name = "webviewJobSubmission") var webViewJobSubmission: String? = "",
                        @e_2(name = "jobImage") var jobImage: String? = "",
                        @e_2(name = "description") var description: String? = "",
                        @e_2(name = "survey_category_id") var surveyCategoryId: Int = -1,
                        @e_2(name = "created_by") var createdBy: Int = -1,
                        @e_2(name = "start_date") var startDate: String? = "",
                        @e_2(name = "end_date") var endDate: String? = "",
                        @e_2(name = "createdByName") var createdByName: String? = "",
                        @e_2(name = "editedByName") var editedByName: String? = "",
                        @e_2(name = "updated_at") var updatedAt: String? = "",
                        @e_2(name = "paymentTypeImage") var paymentTypeImage: String? = "",
                        @e_2(name = "payment_type") var paymentType: String? = "",
                        @e_2(name = "payment_value") var paymentValue: String = "0",
                        @e_2(name = "currency_type") var currencyType: String? = "",
                        @e_2(name = "paymentString") var paymentString: String? = "",
                        @e_2(name = "isActive") var isActive: Int = -1,
                        @e_2(name = "hasApplied") var hasApplied: Int = -1,
                        @e_2(name = "isExternalSurvey") var isExternalSurvey: Boolean = false,
                        @e_2(name = "webviewJobDetail") var webViewJobDetail: String? = "",
                        @e_2(name = "survey_button") var surveyButtonLabel: String? = ""
) : Parcelable {
    // Zero because no file descriptors are written into the parcel.
    override fun describeContents(): Int = 0

    // Fields are written in constructor-parameter order because createFromParcel reads them back
    // by position. Adding, removing or reordering a field here needs the same change there, or
    // every later value lands in the wrong property.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(jobType)
            writeString(clientName)
            writeString(brandName)
            writeString(jobName)
            writeString(webViewJobSubmission)
            writeString(jobImage)
            writeString(description)
            writeInt(surveyCategoryId)
            writeInt(createdBy)
            writeString(startDate)
            writeString(endDate)
            writeString(createdByName)
            writeString(editedByName)
            writeString(updatedAt)
            writeString(paymentTypeImage)
            writeString(paymentType)
            // paymentValue is the only non-null String field. The reader asserts it with !!, so it
            // must never be null here.
            writeString(paymentValue)
            writeString(currencyType)
            writeString(paymentString)
            writeInt(isActive)
            writeInt(hasApplied)
            // The Boolean is stored as an Int, 1 for true and 0 for false. The reader treats any
            // non-zero value as true.
            writeInt(if (isExternalSurvey) 1 else 0)
            writeString(webViewJobDetail)
            writeString(surveyButtonLabel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPJobDetail> = VIPJobDetailCreator()
    }

    class VIPJobDetailCreator : Parcelable.Creator<VIPJobDetail> {
        override fun createFromParcel(parcel: Parcel): VIPJobDetail {
            // Arguments are positional and must follow the write order exactly. Swapping two
            // adjacent Strings would still compile but would silently swap their values.
            return VIPJobDetail(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VIPJobDetail?> {
            return arrayOfNulls(size)
        }

    }
}
