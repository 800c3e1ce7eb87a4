/*
 * Carries one job record between the backend's JSON and Android components. Moshi fills the
 * properties from the keys named in each @Json annotation, while the Parcelable half flattens the
 * same 24 properties into a Parcel and rebuilds them so a job can travel in an Intent or Bundle. A
 * Parcel holds no field names, so writeToParcel and createFromParcel must visit the properties in
 * the same order with matching read and write types.
 */
package com.dallenia.vip.members.data.backend_entities

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

@Keep
data class VIPJobDetail(

    @Json(name = "job_type")
    var jobType: String? = "",

    @Json(name = "id")
    var id: Int = -1,

    @Json(name = "client_name")
    var clientName: String? = "",

    @Json(name = "brand_name")
    var brandName: String? = "",

    @Json(name = "jobName")
    var jobName: String? = "",

    @Json(name = "webviewJobSubmission")
    var webViewJobSubmission: String? = "",

    @Json(name = "jobImage")
    var jobImage: String? = "",

    @Json(name = "description")
    var description: String? = "",

    @Json(name = "survey_category_id")
    var surveyCategoryId: Int = -1,

    @Json(name = "created_by")
    var createdBy: Int = -1,

    @Json(name = "start_date")
    var startDate: String? = "",

    @Json(name = "end_date")
    var endDate: String? = "",

    @Json(name = "createdByName")
    var createdByName: String? = "",

    @Json(name = "editedByName")
    var editedByName: String? = "",

    @Json(name = "updated_at")
    var updatedAt: String? = "",

    @Json(name = "paymentTypeImage")
    var paymentTypeImage: String? = "",

    @Json(name = "payment_type")
    var paymentType: String? = "",

    @Json(name = "payment_value")
    var paymentValue: Int = -1,

    @Json(name = "currency_type")
    var currencyType: String? = "",

    @Json(name = "paymentString")
    var paymentString: String? = "",

    @Json(name = "isActive")
    var isActive: Int = -1,

    @Json(name = "hasApplied")
    var hasApplied: Int = -1,

    @Json(name = "webviewJobDetail")
    var webViewJobDetail: String? = "",

    @Json(name = "survey_button")
    var surveyButtonLabel: String? = "",

) : Parcelable {
    class VIPJobDetailCreator : Parcelable.Creator<VIPJobDetail> {
        override fun createFromParcel(parcel: Parcel): VIPJobDetail {
            // Arguments are positional: the run of readString and readInt calls follows the
            // constructor order and must mirror writeToParcel line by line, so a new property goes
            // in both places at the same position. readString may return null, which the nullable
            // String properties accept.
            return VIPJobDetail(
                parcel.readString(),
                parcel.readInt(),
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
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<VIPJobDetail?> {
            // Returns an array of nulls of the requested size.
            return arrayOfNulls(size)
        }
    }

    // Zero declares that no file descriptors are among the written values.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The sequence starts with the jobType string and then the id int, and the flags argument
        // is not used.
        parcel.writeString(jobType)
        parcel.writeInt(id)
        parcel.writeString(clientName)
        parcel.writeString(brandName)
        parcel.writeString(jobName)
        parcel.writeString(webViewJobSubmission)
        parcel.writeString(jobImage)
        parcel.writeString(description)
        parcel.writeInt(surveyCategoryId)
        parcel.writeInt(createdBy)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(createdByName)
        parcel.writeString(editedByName)
        parcel.writeString(updatedAt)
        parcel.writeString(paymentTypeImage)
        parcel.writeString(paymentType)
        parcel.writeInt(paymentValue)
        parcel.writeString(currencyType)
        parcel.writeString(paymentString)
        parcel.writeInt(isActive)
        parcel.writeInt(hasApplied)
        parcel.writeString(webViewJobDetail)
        parcel.writeString(surveyButtonLabel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPJobDetail> = VIPJobDetailCreator()
    }
}
