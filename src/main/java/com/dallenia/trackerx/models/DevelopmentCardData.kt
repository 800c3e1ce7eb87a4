/*
 * Card data whose payload is a list of DevelopmentCardItemData, with its other fields inherited
 * from BaseCardData. Its parcel form is only the int 1. createFromParcel returns null when it
 * reads 0 and otherwise a new empty DevelopmentCardData, so no field values pass through the
 * parcel.
 */
package com.dallenia.trackerx.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
class DevelopmentCardData : BaseCardData<List<DevelopmentCardItemData>>(), Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(1)
	}

	class DevelopmentCardDataCreator : Parcelable.Creator<DevelopmentCardData> {
		override fun newArray(size: Int): Array<DevelopmentCardData?>? {
			return arrayOfNulls(size)
		}

		override fun createFromParcel(source: Parcel): DevelopmentCardData? {
			return if (source.readInt() == 0)
				null
			else DevelopmentCardData()
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DevelopmentCardData> = DevelopmentCardDataCreator()
	}
}
