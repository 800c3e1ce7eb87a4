/*
 * Holds the details of one content creator job, with every property defaulted so it can be built
 * from partial JSON, and lets it travel between Android components as a Parcelable. The @Json
 * annotations map the JSON keys to properties, and two of them differ from the property name:
 * webviewJobDetail and termsAccepted. writeToParcel writes the properties in a fixed order and
 * CREATOR reads them back in exactly that order. Any property added or reordered must be changed
 * in both places, or every later value is read into the wrong property.
 */
package com.dallenia.vip.members.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class VipContentCreatorJobDetail(

	@Json(name = "job_type") var jobType: String? = "",

	@Json(name = "id") var id: String = "-1",

	@Json(name = "category") var category: String? = "",

	@Json(name = "applicationStatus") var applicationStatus: Int = -1,

	@Json(name = "paymentTypeImage") val paymentTypeImage: String? = "",
	@Json(name = "paymentString") val paymentString: String? = "",
	@Json(name = "webviewJobDetail") val webViewJobDetail: String? = "",
	@Json(name = "submissionWebviewSuccessUrl") val submissionWebviewSuccessUrl: String? = "",
	@Json(name = "submissionWebviewFailureUrl") val submissionWebviewFailureUrl: String? = "",
	@Json(name = "nextScreen") val nextScreen: String? = "",
	@Json(name = "termsAccepted") val isTermsAccepted: Boolean? = false,
	@Json(name = "ctaDetails") val ctaDetails: CtaDetails? = null
) : Parcelable {

	/**
	 * The order must match createFromParcel field for field, because a Parcel holds no names, only
	 * values in sequence.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(jobType)
		parcel.writeString(id)
		parcel.writeString(category)
		parcel.writeInt(applicationStatus)
		parcel.writeString(paymentTypeImage)
		parcel.writeString(paymentString)
		parcel.writeString(webViewJobDetail)
		parcel.writeString(submissionWebviewSuccessUrl)
		parcel.writeString(submissionWebviewFailureUrl)
		parcel.writeString(nextScreen)
		// A nullable Boolean is written as a presence flag followed by the value, so null writes
		// just 0, false writes 1 then 0, and true writes 1 then 1.
		isTermsAccepted.let {
			if (it == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				parcel.writeInt(if (it) 1 else 0)
			}
		}
		// The same presence flag guards ctaDetails, which then writes its own fields; they are
		// read back through CtaDetails.CREATOR.
		ctaDetails.let {
			if (it == null) {
				parcel.writeInt(0)
			} else {
				parcel.writeInt(1)
				it.writeToParcel(parcel, flags)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VipContentCreatorJobDetail> = object : Parcelable.Creator<VipContentCreatorJobDetail> {
			// id is read with !! because it is non-null in the class, so a parcel holding null at
			// that position throws here.
			override fun createFromParcel(parcel: Parcel): VipContentCreatorJobDetail {
				return VipContentCreatorJobDetail(
					jobType = parcel.readString(),
					id = parcel.readString()!!,
					category = parcel.readString(),
					applicationStatus = parcel.readInt(),
					paymentTypeImage = parcel.readString(),
					paymentString = parcel.readString(),
					webViewJobDetail = parcel.readString(),
					submissionWebviewSuccessUrl = parcel.readString(),
					submissionWebviewFailureUrl = parcel.readString(),
					nextScreen = parcel.readString(),
					isTermsAccepted = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() != 0 },
					ctaDetails = parcel.readInt().takeIf { it != 0 }?.run { CtaDetails.CREATOR.createFromParcel(parcel) })
			}

			override fun newArray(size: Int): Array<VipContentCreatorJobDetail?> {
				return arrayOfNulls(size)
			}
		}
	}
}
