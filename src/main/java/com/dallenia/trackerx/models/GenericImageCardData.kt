package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
class GenericImageCardData : BaseCardData<GenericImageCardResponse>(), Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			super.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<GenericImageCardData> = GenericImageCardDataCreator()
	}

	class GenericImageCardDataCreator : Parcelable.Creator<GenericImageCardData> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// Returns null instead of an instance when the leading int is 0. writeToParcel always
			// writes 1, then the fields that readFromParcel reads back.
			GenericImageCardData().takeIf { readInt() != 0 }?.apply { readFromParcel(parcel) }
		}

		override fun newArray(size: Int): Array<GenericImageCardData?> {
			return arrayOfNulls(size)
		}
	}
}
