/*
 * Holds one job listing as read from JSON by Moshi, whose @Json keys map the service's mixed
 * snake_case and camelCase names onto Kotlin properties. It is also Parcelable, so it can be
 * passed between Android components inside a Bundle or Intent. The hand-written writeToParcel and
 * the nested creator's createFromParcel must handle the same 24 values in the same order, because
 * a Parcel carries no field names. The companion CREATOR connects this class to that creator.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time. A key missing from the JSON keeps the
 * default shown, such as -1 for the Int flags and "0" for paymentValue. An explicit JSON null for
 * a non-null property (the Ints, paymentValue or isExternalSurvey) makes parsing throw instead.
 */
@JsonClass(generateAdapter = true)
@Keep
data class VIPJobDetail(@Json(name = "job_type") var jobType: String? = "",
                        @Json(name = "client_name") var clientName: String? = "",
                        @Json(name = "brand_name") var brandName: String? = "",
                        @Json(name = "jobName") var jobName: String? = "",
                        @Json(name = "webviewJobSubmission") var webViewJobSubmission: String? = "",
                        @Json(name = "jobImage") var jobImage: String? = "",
                        @Json(name = "description") var description: String? = "",
                        @Json(name = "survey_category_id") var surveyCategoryId: Int = -1,
                        @Json(name = "created_by") var createdBy: Int = -1,
                        @Json(name = "start_date") var startDate: String? = "",
                        @Json(name = "end_date") var endDate: String? = "",
                        @Json(name = "createdByName") var createdByName: String? = "",
                        @Json(name = "editedByName") var editedByName: String? = "",
                        @Json(name = "updated_at") var updatedAt: String? = "",
                        @Json(name = "paymentTypeImage") var paymentTypeImage: String? = "",
                        @Json(name = "payment_type") var paymentType: String? = "",
                        @Json(name = "payment_value") var paymentValue: String = "0",
                        @Json(name = "currency_type") var currencyType: String? = "",
                        @Json(name = "paymentString") var paymentString: String? = "",
                        @Json(name = "isActive") var isActive: Int = -1,
                        @Json(name = "hasApplied") var hasApplied: Int = -1,
                        @Json(name = "isExternalSurvey") var isExternalSurvey: Boolean = false,
                        @Json(name = "webviewJobDetail") var webViewJobDetail: String? = "",
                        @Json(name = "survey_button") var surveyButtonLabel: String? = ""
) : Parcelable {
    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int = 0

    // Writes in constructor order with no count or tags. Adding, removing or reordering a line
    // here without the same change in createFromParcel shifts every later read onto the wrong
    // field.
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
            // paymentValue is non-null and written as a string, which lets createFromParcel read
            // it back with !!.
            writeString(paymentValue)
            writeString(currencyType)
            writeString(paymentString)
            writeInt(isActive)
            writeInt(hasApplied)
            // Parcel has no boolean write here, so the flag goes out as 1 or 0 and is read back as
            // readInt() != 0.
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
            // Arguments are positional and follow the write order exactly. For example, the 8th
            // and 9th reads are readInt() for surveyCategoryId and createdBy, matching the 8th and
            // 9th writes.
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

        /**
         * Gives the framework an empty array of the requested size to fill when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<VIPJobDetail?> {
            return arrayOfNulls(size)
        }

    }
}
